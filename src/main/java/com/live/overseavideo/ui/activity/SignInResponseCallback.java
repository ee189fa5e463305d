/*
 * Renders the weekly sign-in grid on TaskActivity from the SignInDataBean reply requested by
 * TaskDataLoader.loadSignInList. For a 200 reply with a seven-entry list, it resets the activity's
 * pending day and gold, shows the total day count, then styles each day cell and records the
 * claimable day. The check-in button's background then shows whether a claim is pending, which the
 * activity reads back through signDay and signGold. Other reply codes and failures leave the
 * screen unchanged.
 */
package com.live.overseavideo.ui.activity;

import android.text.TextUtils;

import com.jollyvideo.inshort.R;
import com.live.overseavideo.data.net.SignInDataBean;
import com.live.overseavideo.net.CallBack;

public final class SignInResponseCallback implements CallBack {
    public final TaskDataLoader loader;

    public SignInResponseCallback(TaskDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onResponse(Object response) {
        var responseData = (SignInDataBean) response;
        // Any code other than 200 leaves the grid and the button untouched.
        if (responseData.retCode == 200) {
            // The target is the TaskActivity given to the loader; if it was cleared before the
            // reply arrived, nothing is drawn.
            if (loader.signInTarget != null) {
                var task = (TaskActivity) loader.signInTarget;
                SignInDataBean.SignInBean data = responseData.data;
                // The list always holds one entry per day of the week; the last day with status 1 is the one to claim
                if (data != null && data.list != null && data.list.size() == 7) {
                    // The reset sits inside the size check, so with any other list size the old
                    // signDay and signGold survive and the button below is styled from them.
                    task.signDay = "";
                    task.signGold = "";
                    // data.num is turned into text to fill the placeholder of str_task_daily_info.
                    task.totalDaysTv.setText(task.getString(R.string.str_task_daily_info, data.num + ""));
                    // Entries map to cells by position: index 0 drives day1Layout, name1Tv and
                    // day1CountTv, and so on up to index 6 for day 7.
                    var d1 = data.list.get(0);
                    var d2 = data.list.get(1);
                    var d3 = data.list.get(2);
                    var d4 = data.list.get(3);
                    var d5 = data.list.get(4);
                    var d6 = data.list.get(5);
                    var d7 = data.list.get(6);

                    // A null entry is skipped and keeps that cell's previous look; status 1 gets
                    // the common background with white text, any other status gets grey with a
                    // black name and a color_a5a count.
                    if (d1 != null) {
                        task.day1Layout.setBackgroundResource(d1.status == 1 ? R.drawable.rectangle_common_6 : R.drawable.rectangle_grey_6);
                        task.name1Tv.setTextColor(task.getResources().getColor(d1.status == 1 ? R.color.white : R.color.black));
                        // The count shows gold with a plus sign in front, so gold "10" is shown as
                        // "+10".
                        task.day1CountTv.setText("+" + d1.gold);
                        task.day1CountTv.setTextColor(task.getResources().getColor(d1.status == 1 ? R.color.white : R.color.color_a5a));
                        // A later status-1 entry overwrites these: with days 2 and 3 both at
                        // status 1, signDay and signGold end as day 3's values.
                        if (d1.status == 1) {
                            task.signDay = d1.dayNum;
                            task.signGold = d1.gold;
                        }
                    }

                    // Same styling and claim rule as day 1, applied to the second entry.
                    if (d2 != null) {
                        task.day2Layout.setBackgroundResource(d2.status == 1 ? R.drawable.rectangle_common_6 : R.drawable.rectangle_grey_6);
                        task.name2Tv.setTextColor(task.getResources().getColor(d2.status == 1 ? R.color.white : R.color.black));
                        task.day2CountTv.setText("+" + d2.gold);
                        task.day2CountTv.setTextColor(task.getResources().getColor(d2.status == 1 ? R.color.white : R.color.color_a5a));
                        if (d2.status == 1) {
                            task.signDay = d2.dayNum;
                            task.signGold = d2.gold;
                        }
                    }

                    // Same rule for the third entry; it overrides any status-1 day before it.
                    if (d3 != null) {
                        task.day3Layout.setBackgroundResource(d3.status == 1 ? R.drawable.rectangle_common_6 : R.drawable.rectangle_grey_6);
                        task.name3Tv.setTextColor(task.getResources().getColor(d3.status == 1 ? R.color.white : R.color.black));
                        task.day3CountTv.setText("+" + d3.gold);
                        task.day3CountTv.setTextColor(task.getResources().getColor(d3.status == 1 ? R.color.white : R.color.color_a5a));
                        if (d3.status == 1) {
                            task.signDay = d3.dayNum;
                            task.signGold = d3.gold;
                        }
                    }

                    // Same rule for the fourth entry.
                    if (d4 != null) {
                        task.day4Layout.setBackgroundResource(d4.status == 1 ? R.drawable.rectangle_common_6 : R.drawable.rectangle_grey_6);
                        task.name4Tv.setTextColor(task.getResources().getColor(d4.status == 1 ? R.color.white : R.color.black));
                        task.day4CountTv.setText("+" + d4.gold);
                        task.day4CountTv.setTextColor(task.getResources().getColor(d4.status == 1 ? R.color.white : R.color.color_a5a));
                        if (d4.status == 1) {
                            task.signDay = d4.dayNum;
                            task.signGold = d4.gold;
                        }
                    }

                    // Same rule for the fifth entry.
                    if (d5 != null) {
                        task.day5Layout.setBackgroundResource(d5.status == 1 ? R.drawable.rectangle_common_6 : R.drawable.rectangle_grey_6);
                        task.name5Tv.setTextColor(task.getResources().getColor(d5.status == 1 ? R.color.white : R.color.black));
                        task.day5CountTv.setText("+" + d5.gold);
                        task.day5CountTv.setTextColor(task.getResources().getColor(d5.status == 1 ? R.color.white : R.color.color_a5a));
                        if (d5.status == 1) {
                            task.signDay = d5.dayNum;
                            task.signGold = d5.gold;
                        }
                    }

                    // Same rule for the sixth entry.
                    if (d6 != null) {
                        task.day6Layout.setBackgroundResource(d6.status == 1 ? R.drawable.rectangle_common_6 : R.drawable.rectangle_grey_6);
                        task.name6Tv.setTextColor(task.getResources().getColor(d6.status == 1 ? R.color.white : R.color.black));
                        task.day6CountTv.setText("+" + d6.gold);
                        task.day6CountTv.setTextColor(task.getResources().getColor(d6.status == 1 ? R.color.white : R.color.color_a5a));
                        if (d6.status == 1) {
                            task.signDay = d6.dayNum;
                            task.signGold = d6.gold;
                        }
                    }

                    // Checked last, so a status-1 day 7 always becomes the claimed day.
                    if (d7 != null) {
                        task.day7Layout.setBackgroundResource(d7.status == 1 ? R.drawable.rectangle_common_6 : R.drawable.rectangle_grey_6);
                        task.name7Tv.setTextColor(task.getResources().getColor(d7.status == 1 ? R.color.white : R.color.black));
                        task.day7CountTv.setText("+" + d7.gold);
                        task.day7CountTv.setTextColor(task.getResources().getColor(d7.status == 1 ? R.color.white : R.color.color_a5a));
                        if (d7.status == 1) {
                            task.signDay = d7.dayNum;
                            task.signGold = d7.gold;
                        }
                    }
                }

                // Both values must be non-empty for the bright button; TextUtils.isEmpty treats
                // null as empty, so a status-1 day with a null dayNum or gold still leaves the
                // dark background.
                if (!TextUtils.isEmpty(task.signDay) && !TextUtils.isEmpty(task.signGold)) {
                    task.checkInTv.setBackgroundResource(R.mipmap.common_btn_bg);
                } else {
                    task.checkInTv.setBackgroundResource(R.drawable.rectangle_common_dark_59);
                }
            }
        }
    }

    /**
     * Failures are ignored, so the grid keeps whatever it last showed.
     */
    @Override
    public final void onFail(String message) {
    }

}

/*
 * Completion listener for a Play services Task<Void> whose onComplete receives the finished task
 * and takes no action.
 */
package app.home;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TaskCompleteListener implements OnCompleteListener<Void> {
    public TaskCompleteListener() { }

    @Override
    public void onComplete(@NonNull Task<Void> task) { }
}

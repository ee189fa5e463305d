package com.live.overseavideo;

/** @noinspection ALL*/
public final class R$mipmap {
}

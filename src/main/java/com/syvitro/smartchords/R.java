package com.syvitro.smartchords;

public final class R {
    private R() {
    }
}

package com.bytedance.sdk.dp.proguard.settingsevent;

/** Stand-in for the dp SDK's event: the personal recommendation setting changed to the value. */
public class PersonalRecEvent {

    private final int value;

    public PersonalRecEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

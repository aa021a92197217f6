package com.jalmetec.mycommunity.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The courier screens' phone rules: which numbers count as mobile, how they show, how they are dialled. */
@RunWith(RobolectricTestRunner.class)
public class PhoneUtilsTest {

    @Test
    public void mobileNumbersAreElevenDigitsFrom13To19() {
        assertTrue(PhoneUtils.isMobileNum("13800000001"));
        assertTrue(PhoneUtils.isMobileNum("19912345678"));
        assertFalse(PhoneUtils.isMobileNum("12800000001"));
        assertFalse(PhoneUtils.isMobileNum("1380000000"));
        assertFalse(PhoneUtils.isMobileNum("138000000012"));
        assertFalse(PhoneUtils.isMobileNum("0571-8888888"));
        assertFalse(PhoneUtils.isMobileNum(null));
    }

    @Test
    public void mobileNumbersShowGroupedOthersUnchanged() {
        assertEquals("138 0000 0001", PhoneUtils.getPhoneFormat("13800000001"));
        assertEquals("0571-8888888", PhoneUtils.getPhoneFormat("0571-8888888"));
    }

    @Test
    public void callingOpensTheDialerWithTheNumber() {
        Application app = RuntimeEnvironment.getApplication();
        PhoneUtils.callingPhone("13800000001", app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:13800000001", intent.getDataString());
    }
}

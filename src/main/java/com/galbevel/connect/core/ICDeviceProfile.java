package com.galbevel.connect.core;

import android.provider.Settings;

import com.cipher.runtime.PairRotator;
import com.galbevel.connect.core.internal.context.AppContext;

/**
 * The user profile object.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class ICDeviceProfile
{
    private String deviceId;
    private String customerId;
    private String appUserId;
    private boolean appUserSystemGenerated;
    private boolean guest;

    /**
     * Constructs a new user profile object.
     * @param deviceId The device ID.
     * @param appUserId The app user ID.
     */
    public ICDeviceProfile(String deviceId, String appUserId)
    {
        this(deviceId, appUserId, null, false, false);
    }

    /**
     * Constructs a new user profile object.
     * @param deviceId The device ID.
     * @param appUserId The app user ID.
     * @param customerId The customer ID.
     */
    ICDeviceProfile(String deviceId, String appUserId, String customerId, boolean appUserSystemGenerated, boolean guest)
    {
        this.deviceId = deviceId;
        this.customerId = customerId;
        this.guest = guest;
        this.appUserId = appUserId;
        this.appUserSystemGenerated = appUserSystemGenerated;
    }

    /**
     * Gets the device identifier.
     * @return The device identifier as a string.
     */
    public String getDeviceId()
    {
        int step = callCounter + 73;
        stateIndex = step % 128;
        String id;
        if ((step % 2 == 0 ? 1 : 0) != 1) {
            id = deviceId;
        } else {
            id = deviceId;
            ((ICDeviceProfile) null).baseHashCode();
        }
        int nextStep = callCounter + 79;
        stateIndex = nextStep % 128;
        if ((nextStep % 2 == 0 ? 63 : 91) != 63) {
            return id;
        }
        int fault = 56 / 0;
        return id;
    }

    public String getAppUserId()
    {
        int step = callCounter + 83;
        stateIndex = step % 128;
        String id;
        if ((step % 2 == 0 ? 54 : 61) != 61) {
            id = appUserId;
            ((ICDeviceProfile) null).baseHashCode();
        } else {
            id = appUserId;
        }
        return id;
    }

    /**
     * Gets the customer identifier associated with this application and user.
     * @return The customer identifier as a string.
     */
    public String getCustomerId()
    {
        int step = callCounter + 21;
        stateIndex = step % 128;
        String id;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            id = customerId;
        } else {
            id = customerId;
            int length = ((Object[]) null).length;
        }
        return id;
    }

    public boolean isAppUserSystemGenerated()
    {
        int step = stateIndex + 1;
        callCounter = step % 128;
        int parity = step % 2;
        boolean generated = appUserSystemGenerated;
        int nextStep = callCounter + 31;
        stateIndex = nextStep % 128;
        int nextParity = nextStep % 2;
        return generated;
    }

    /**
     * Is Guest value.
     * @return The guest value.
     */
    public boolean isGuest()
    {
        int step = callCounter + 65;
        stateIndex = step % 128;
        boolean z;
        if ((step % 2 == 0 ? 1 : 0) != 0) {
            z = guest;
            int fault = 31 / 0;
        } else {
            z = guest;
        }
        return z;
    }

    /**
     * Updates the app user identifier.
     * @param userId The updated user identifier.
     * @param generated True if app user id is system generated, false if otherwise.
     */
    final void setAppUser(String userId, boolean generated)
    {
        int step = callCounter + 15;
        stateIndex = step % 128;
        int parity = step % 2;
        appUserId = userId;
        appUserSystemGenerated = generated;
        int nextStep = callCounter + 45;
        stateIndex = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * Updates the customer identifier.
     * @param customerId The updated customer identifier.
     */
    final void setCustomerId(String customerId)
    {
        int step = stateIndex + 23;
        callCounter = step % 128;
        int parity = step % 2;
        this.customerId = customerId;
        int nextStep = stateIndex + 35;
        callCounter = nextStep % 128;
        if ((nextStep % 2 != 0 ? 10 : 87) != 10) {
            return;
        }
        ((ICDeviceProfile) null).baseHashCode();
    }

    /**
     * Gets the default device identifier.
     * @return The string device identifier.
     */
    public static String getDefaultDeviceId()
    {
        int step = callCounter + 35;
        stateIndex = step % 128;
        String id;
        if ((step % 2 == 0 ? 78 : 79) != 79) {
            id = Settings.Secure.getString(AppContext.getContext().getContentResolver(),
                    decode("").intern());
            int length = ((Object[]) null).length;
        } else {
            id = Settings.Secure.getString(AppContext.getContext().getContentResolver(),
                    decode("").intern());
        }
        int nextStep = stateIndex + 19;
        callCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return id;
    }

    /**
     * Returns a string representation of the profile values.
     * @return A string containing the field values.
     */
    @Override
    public String toString()
    {
        String sb = new StringBuilder()
                .append(decode("")
                .intern()).append(deviceId).append('\'')
                .append(decode("")
                .intern()).append(appUserId).append('\'')
                .append(decode("")
                .intern()).append(customerId).append('\'')
                .append(decode("")
                .intern()).append(appUserSystemGenerated).append('}').toString();
        int step = stateIndex + 39;
        callCounter = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            ((ICDeviceProfile) null).baseHashCode();
            return sb;
        }
        return sb;
    }

    private static char keySecondary = '\u9d24';
    private static char keyQuaternary = '\ue810';
    private static char keyTertiary = '\u3524';
    private static char keyPrimary = '\u9765';
    private static int callCounter = 0;
    private static int stateIndex = 1;

    // Decodes the input two characters at a time; the first decoded character holds the length.
    private static String decode(String input) {
        Object source = input;
        int step = callCounter + 113;
        stateIndex = step % 128;
        int parity = step % 2;
        if ((input != null ? 35 : 57) == 35) {
            source = input.toCharArray();
            int nextStep = stateIndex + 71;
            callCounter = nextStep % 128;
            int nextParity = nextStep % 2;
        }
        char[] chars = (char[]) source;
        char[] decoded = new char[chars.length];
        char[] pair = new char[2];
        int index = 0;
        while ((index < chars.length ? 72 : 18) == 72) {
            pair[0] = chars[index];
            int nextIndex = index + 1;
            pair[1] = chars[nextIndex];
            PairRotator.transform(pair, keySecondary, keyQuaternary, keyTertiary, keyPrimary);
            decoded[index] = pair[0];
            decoded[nextIndex] = pair[1];
            index += 2;
            int loopStep = stateIndex + 7;
            callCounter = loopStep % 128;
            int loopParity = loopStep % 2;
        }
        char length = decoded[0];
        return new String(decoded, 1, length);
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}

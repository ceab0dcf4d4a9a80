/*
 * Profile-update callback for MonitorConnection. On success it calls access$5800 and saves -1 as a
 * long under a key from decodeString. On failure it saves the connection's access$6100 value, but
 * only when that value is nonzero. The static counter and index values only steer which branch
 * runs.
 */
package com.galbevel.connect.core.internal.services;

import android.content.Context;
import android.os.Bundle;

import com.galbevel.connect.core.callbacks.ICUpdateProfileDataCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.monitoring.EventMonitor;

final class MonitorConnection$6
  implements ICUpdateProfileDataCallback
{
  private static long cacheKey = -9094336208225037510L;
  /**
   * Each step adds a constant to counter or index and stores the sum modulo 128 in the other, so
   * both stay within 0..127.
   */
  private static int counter = 1;
  private static int index;
  private static char[] encryptedChars = {};
  private MonitorConnection connection;
  
  MonitorConnection$6(MonitorConnection connection)
  {
    this.connection = connection;
  }
  
  @Override
  public final void onUpdateComplete(Bundle bundle, ICException exception)
  {
    int i = index + 27;
    counter = i % 128;
    if (i % 2 == 0)
    {
      ((MonitorConnection$6) null).superHashCode();
      if (exception == null)
      {
        MonitorConnection.access$5800(this.connection);
        EventMonitor.saveLong(MonitorConnection.access$5400(this.connection), decodeString('\u4601', 9, 0).intern(), -1L);
        return;
      }
    }
    else if (exception == null)
    {
      MonitorConnection.access$5800(this.connection);
      EventMonitor.saveLong(MonitorConnection.access$5400(this.connection), decodeString('\u4601', 9, 0).intern(), -1L);
      return;
    }
    // A zero value means nothing is saved after a failed update.
    if (MonitorConnection.access$6100(this.connection) != 0L)
    {
      int j = counter + 3;
      index = j % 128;
      Context context;
      String key;
      // The parity of j picks the key length: 79 characters when odd, 9 when even, both read from
      // offset 0.
      if (j % 2 != 0)
      {
        context = MonitorConnection.access$5400(this.connection);
        key = decodeString('\u4601', 79, 0);
      }
      else
      {
        context = MonitorConnection.access$5400(this.connection);
        key = decodeString('\u4601', 9, 0);
      }
      EventMonitor.saveLong(context, key.intern(), MonitorConnection.access$6100(this.connection));
    }
  }
  
  // Decodes an obfuscated string from encryptedChars
  private static String decodeString(char key, int length, int offset)
  {
    int i = counter + 65;
    index = i % 128;
    char[] chars;
    int position;
    if (i % 2 != 0)
    {
      chars = new char[length];
      position = 1;
    }
    else
    {
      chars = new char[length];
      position = 0;
    }
    for (; position < length; position++) {
      // Each character is the table character XORed with position times cacheKey and with key,
      // then cut to 16 bits by the char cast.
      chars[position] = (char)(int)(encryptedChars[offset + position] ^ position * cacheKey ^ key);
    }
    String result = new String(chars);
    int j = index + 37;
    counter = j % 128;
    if (j % 2 == 0)
    {
      int failure = 21 / 0;
      return result;
    }
    return result;
  }
  
  private int superHashCode()
  {
    return super.hashCode();
  }
}

/*
 * Recurring background job built on InterruptibleSyncService. schedule registers a
 * FirebaseJobDispatcher job for this class. Each run checks registration, may log a status string,
 * and asks one lazily created static MonitorConnection to update with the current time.
 * updateEvents forwards event lists to that connection only after a job has created it, and
 * onDestroy stops it. Names and keys come from decodeString.
 */
package com.galbevel.connect.core.internal.services;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import com.galbevel.connect.core.IMIconnect;
import com.galbevel.connect.core.internal.prefs.PrefsStore;
import com.galbevel.connect.core.internal.prefs.category.LogCategory;
import com.galbevel.connect.core.internal.context.AppContext;
import com.galbevel.connect.core.internal.utils.ValueComparator;
import com.galbevel.connect.core.internal.monitoring.MonitorEvent;

import java.util.List;

public class MonitorService
  extends InterruptibleSyncService
{
  private static char[] encryptedChars;
  /**
   * Shared by all service instances and the static methods. Only getConnection sets it and nothing
   * here clears it, so after onDestroy stops it the next run reuses the same object.
   */
  private static MonitorConnection connection;
  private static long cacheKey;
  /**
   * Each step adds a constant to counter or index and stores the sum modulo 128 in the other; for
   * example, counter 1 in the static block gives index (1 + 47) % 128 = 48.
   */
  private static int counter = 1;
  private static int index;
  
  static
  {
    // Must run before any decodeString call, because it sets cacheKey and encryptedChars.
    initStrings();
    int i = counter + 47;
    index = i % 128;
    if (i % 2 != 0) {
      ((MonitorService) null).superHashCode();
    }
  }
  
  public MonitorService()
  {
    super(decodeString('\0', 14, 0).intern());
  }
  
  public static void schedule(FirebaseJobDispatcher dispatcher, int windowEnd)
  {
    int i = counter + 57;
    index = i % 128;
    Job.Builder builder = dispatcher.newJobBuilder();
    builder.setService(MonitorService.class);
    builder.setTag(decodeString('\0', 16, 14).intern());
    builder.setRecurring(true);
    builder.setLifetime(2);
    builder.setTrigger(Trigger.executionWindow(0, windowEnd));
    // A later schedule call with the same decoded tag replaces the existing job instead of adding
    // a second one.
    builder.setReplaceCurrent(true);
    builder.setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL);
    builder.setConstraints(2);
    dispatcher.schedule(builder.build());
    int j = counter + 33;
    index = j % 128;
    if (j % 2 == 0) {
      return;
    }
    ((MonitorService) null).superHashCode();
  }
  
  @Override
  protected final void onStateChanged(int state)
  {
    int i = counter + 83;
    index = i % 128;
    if (i % 2 == 0)
    {
      if (state == InterruptibleSyncService.SyncState.IDLE)
      {
        int j = counter + 9;
        index = j % 128;
      }
    }
    else
    {
      int idle = InterruptibleSyncService.SyncState.IDLE;
      ((MonitorService) null).superHashCode();
      if (state == idle)
      {
        int j = counter + 9;
        index = j % 128;
      }
    }
    int k = counter + 85;
    index = k % 128;
  }
  
  @Override
  protected final void onHandleJob(JobParameters parameters)
  {
    int i = counter + 97;
    index = i % 128;
    // Unregistered clients skip the whole run, so no connection is created and nothing is logged.
    if (!IMIconnect.isRegistered()) {
      return;
    }
    // Logging depends on the MONITOR flag, which counts as true when unset. The string under the
    // service-name key is overwritten on each run and replaced with a different string in
    // onDestroy.
    if (PrefsStore.getBoolean(LogCategory.MONITOR, true))
    {
      int j = index + 81;
      counter = j % 128;
      PrefsStore.putString(LogCategory.MONITOR, decodeString('\0', 14, 0).intern(), decodeString('\0', 22, 30).intern());
    }
    sendUpdate();
  }
  
  @Override
  public void onDestroy()
  {
    int i = counter + 63;
    index = i % 128;
    if (PrefsStore.getBoolean(LogCategory.MONITOR, true))
    {
      int j = counter + 23;
      index = j % 128;
      PrefsStore.putString(LogCategory.MONITOR, decodeString('\0', 14, 0).intern(), decodeString('\0', 24, 52).intern());
    }
    // Only stops a connection that already exists; a service that never ran a job creates none
    // here.
    if (connection != null)
    {
      int j = counter + 13;
      index = j % 128;
      connection.stop();
    }
    super.onDestroy();
  }
  
  /**
   * Locks the class, as getConnection does, so events cannot be passed over while the connection
   * is being created.
   */
  public static synchronized void updateEvents(List<MonitorEvent> events)
  {
    int i = index + 101;
    counter = i % 128;
    if (i % 2 == 0)
    {
      MonitorConnection current = connection;
      int length = ((Object[]) null).length;
      if (current == null)
      {
        int j = index + 67;
        counter = j % 128;
        return;
      }
    }
    else if (connection == null)
    {
      int j = index + 67;
      counter = j % 128;
      return;
    }
    int k = counter + 81;
    index = k % 128;
    if (k % 2 != 0)
    {
      connection.processEvents(events);
      int length = ((Object[]) null).length;
    }
    else
    {
      connection.processEvents(events);
    }
    int m = index + 67;
    counter = m % 128;
  }
  
  private static synchronized MonitorConnection getConnection()
  {
    int i = counter + 43;
    index = i % 128;
    if (connection == null) {
      connection = new MonitorConnection(AppContext.getInstance());
    }
    MonitorConnection current = connection;
    int j = index + 61;
    counter = j % 128;
    return current;
  }
  
  private synchronized void sendUpdate()
  {
    MonitorConnection current = getConnection();
    if (current != null)
    {
      int i = index + 83;
      counter = i % 128;
      current.update(ValueComparator.currentTime());
    }
    int j = index + 25;
    counter = j % 128;
  }
  
  // Decodes an obfuscated string from encryptedChars
  private static String decodeString(char key, int length, int offset)
  {
    char[] chars = new char[length];
    int i = counter + 3;
    index = i % 128;
    for (int position = 0; position < length; position++)
    {
      int j = counter + 123;
      index = j % 128;
      // The key is '\0' in every call in this class, so only the position times cacheKey term
      // changes each character.
      chars[position] = (char)(int)(encryptedChars[offset + position] ^ position * cacheKey ^ key);
    }
    return new String(chars);
  }
  
  static void initStrings()
  {
    cacheKey = -788108364003024533L;
    encryptedChars = new char[0];
  }
  
  private int superHashCode()
  {
    return super.hashCode();
  }
}

/*
 * Profile-update callback that, only when the update finishes without an exception, records the
 * value given at construction through ClientConfig.storeLocationSent.
 */
package com.galbevel.connect.core.internal.services;

import android.os.Bundle;

import com.galbevel.connect.core.callbacks.ICUpdateProfileDataCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.utils.ClientConfig;

final class MonitorConnection$2
  implements ICUpdateProfileDataCallback
{
  private String value;
  
  MonitorConnection$2(MonitorConnection connection, String value)
  {
    this.value = value;
  }
  
  @Override
  public final void onUpdateComplete(Bundle bundle, ICException exception)
  {
    // A failed update records nothing, so the value is not marked as sent and can be sent again
    // later.
    if (exception == null) {
      ClientConfig.storeLocationSent(this.value);
    }
  }
}

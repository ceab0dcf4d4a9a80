/*
 * Profile-update callback that, only when the update finishes without an exception, records the
 * value given at construction through ClientConfig.storeAddressSent.
 */
package com.galbevel.connect.core.internal.services;

import android.os.Bundle;

import com.galbevel.connect.core.callbacks.ICUpdateProfileDataCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.utils.ClientConfig;

final class MonitorConnection$8
  implements ICUpdateProfileDataCallback
{
  private String value;
  
  MonitorConnection$8(MonitorConnection connection, String value)
  {
    this.value = value;
  }
  
  @Override
  public final void onUpdateComplete(Bundle bundle, ICException exception)
  {
    // A failed update records nothing, so the address is not marked as sent.
    if (exception == null) {
      ClientConfig.storeAddressSent(this.value);
    }
  }
}

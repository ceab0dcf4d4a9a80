/*
 * Completion callback for a location update started by MonitorConnection$5. On success it stores
 * the encoded captured location under the LocationField key, which later location changes are
 * compared against.
 */
package com.galbevel.connect.core.internal.services;

import android.location.Location;
import android.os.Bundle;

import com.galbevel.connect.core.callbacks.ICUpdateProfileDataCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.data.LocationField;
import com.galbevel.connect.core.internal.monitoring.EventMonitor;

final class MonitorConnection$5$4
  implements ICUpdateProfileDataCallback
{
  private Location location;
  private MonitorConnection$5 parent;
  
  MonitorConnection$5$4(MonitorConnection$5 parent, Location location)
  {
    this.parent = parent;
    this.location = location;
  }
  
  @Override
  public final void onUpdateComplete(Bundle bundle, ICException exception)
  {
    // On failure the stored value stays as it was, so the next location change is still treated as
    // new and sent again.
    if (exception == null) {
      EventMonitor.storeValue(MonitorConnection.access$5400(this.parent.connection), LocationField.KEY.toString(), String.valueOf(EventMonitor.encodeLocation(this.location)));
    }
  }
}

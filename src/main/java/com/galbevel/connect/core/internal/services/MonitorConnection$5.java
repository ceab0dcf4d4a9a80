/*
 * Location listener that compares the encoded new location with the value last stored under the
 * LocationField key. When they differ, it sends a location update, and the $5$4 callback stores
 * the new value only if that update succeeds.
 */
package com.galbevel.connect.core.internal.services;

import android.location.Location;

import com.galbevel.connect.core.internal.data.LocationField;
import com.galbevel.connect.core.internal.utils.ValueComparator;
import com.galbevel.connect.core.internal.monitoring.LocationTracker;
import com.galbevel.connect.core.internal.monitoring.EventMonitor;

final class MonitorConnection$5
  implements LocationTracker.LocationListener
{
  /**
   * Package-visible so the nested $5$4 callback can reach the outer connection and its context.
   */
  final MonitorConnection connection;
  
  MonitorConnection$5(MonitorConnection connection)
  {
    this.connection = connection;
  }
  
  @Override
  public final void onLocationChanged(Location location, Location lastLocation)
  {
    String storedValue = EventMonitor.getStoredValue(MonitorConnection.access$5400(this.connection), LocationField.KEY.toString());
    // $5$4 stores the same String.valueOf(encodeLocation(...)) form, so the check matches only an
    // identical encoding of the location.
    String currentValue = String.valueOf(EventMonitor.encodeLocation(location));
    // Nothing to send when the location was already stored
    if (ValueComparator.isEqual(storedValue, currentValue)) {
      return;
    }
    EventMonitor.sendLocationUpdate(MonitorConnection.access$5400(this.connection), location, lastLocation, new MonitorConnection$5$4(this, location));
  }
}

// Stand-in for the outside package oracle.bali.share.event: a list of listeners.
package oracle.bali.share.event;

import java.util.Enumeration;
import java.util.Vector;

public class ListenerManager
{
  public void addListener(Object listener)
  {
    _listeners.addElement(listener);
  }

  public void removeListener(Object listener)
  {
    _listeners.removeElement(listener);
  }

  // a copy, so listeners may add or remove listeners while it is walked
  public Enumeration getListeners()
  {
    return ((Vector)_listeners.clone()).elements();
  }

  private Vector _listeners = new Vector();
}

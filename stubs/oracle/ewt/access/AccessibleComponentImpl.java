// Stand-in for the outside package oracle.ewt.access: the AccessibleContext of a component.
package oracle.ewt.access;

import java.awt.Component;
import java.util.Locale;
import javax.accessibility.Accessible;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

import oracle.ewt.lwAWT.LWComponent;

public class AccessibleComponentImpl extends javax.accessibility.AccessibleContext
{
  // becomes the component's AccessibleContext
  public AccessibleComponentImpl(LWComponent component)
  {
    _component = component;
    component.setAccessibleContext(this);
  }

  public AccessibleRole getAccessibleRole()
  {
    return AccessibleRole.PANEL;
  }

  public AccessibleStateSet getAccessibleStateSet()
  {
    AccessibleStateSet states = new AccessibleStateSet();
    if (_component.isEnabled())
      states.add(AccessibleState.ENABLED);
    if (_component.hasFocus())
      states.add(AccessibleState.FOCUSED);
    return states;
  }

  public int getAccessibleIndexInParent()
  {
    Component parent = _component.getParent();
    if (parent!=null)
    {
      Component[] siblings = ((java.awt.Container)parent).getComponents();
      for (int i=0; i<siblings.length; i++)
        if (siblings[i]==_component)
          return i;
    }
    return -1;
  }

  public int getAccessibleChildrenCount()
  {
    return 0;
  }

  public Accessible getAccessibleChild(int i)
  {
    return null;
  }

  public Locale getLocale()
  {
    return _component.getLocale();
  }

  private final LWComponent _component;
}

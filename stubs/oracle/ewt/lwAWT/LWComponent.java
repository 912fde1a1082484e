// Stand-in for the outside package oracle.ewt.lwAWT: the base of the lightweight components.
package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import javax.accessibility.AccessibleContext;
import javax.swing.ToolTipManager;
import javax.swing.UIDefaults;

import oracle.ewt.EwtComponent;
import oracle.ewt.LookAndFeel;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

public class LWComponent extends EwtComponent
{
  // computes the tip for a point of a component
  public interface ToolTipValue
  {
    public String getToolTipText(LWComponent component, int x, int y);
  }

  // painted behind the content
  public void setFill(Painter fill)
  {
    _fill = fill;
    repaint();
  }

  public void setToolTipValue(Object value)
  {
    _toolTipValue = value;
    ToolTipManager.sharedInstance().registerComponent(this);
  }

  public String getToolTipText(MouseEvent event)
  {
    if (_toolTipValue instanceof ToolTipValue)
      return ((ToolTipValue)_toolTipValue).getToolTipText(this, event.getX(), event.getY());
    return null;
  }

  // repaints asked for while frozen are held, and made once when the last freeze ends
  public void freezeRepaints()
  {
    _frozen++;
  }

  public void unfreezeRepaints()
  {
    if (--_frozen==0 && _repaintHeld)
    {
      _repaintHeld = false;
      repaint();
    }
  }

  public void repaint(long time, int x, int y, int width, int height)
  {
    if (_frozen>0)
      _repaintHeld = true;
    else
      super.repaint(time, x, y, width, height);
  }

  public UIDefaults getUIDefaults()
  {
    return _sDEFAULTS;
  }

  public void setAccessibleContext(AccessibleContext context)
  {
    accessibleContext = context;
  }

  protected void processEvent(AWTEvent event)
  {
    processEventImpl(event);
  }

  protected void processEventImpl(AWTEvent event)
  {
    super.processEvent(event);
  }

  protected void paintComponent(Graphics g)
  {
    if (_fill!=null)
      _fill.paint(new PaintContext(this, null, null), g, 0, 0, getWidth(), getHeight());
  }

  private static final UIDefaults _sDEFAULTS =
    new UIDefaults(new Object[]{LookAndFeel.DARK_INTENSITY, Color.darkGray});

  private Painter _fill;
  private Object _toolTipValue;
  private int _frozen;
  private boolean _repaintHeld;
}

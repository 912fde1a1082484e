/*
 * One shared instance hands out background painters. Each painter reads the component's background
 * at paint time, so a later setBackground shows without a new painter. Its sizes are zero, so it
 * never asks for room.
 */
package oracle.bali.dbUI.laf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * The look and feel of the dbUI components.
 */
public class DBUILookAndFeel
{
  public static DBUILookAndFeel getLookAndFeel()
  {
    return _sLOOK_AND_FEEL;
  }

  // fills with the component's background colour
  public Painter getBackgroundPainter(Component component)
  {
    // Every call makes a new painter tied to the given component.
    return new BackgroundPainter(component);
  }

  private static class BackgroundPainter implements Painter
  {
    private BackgroundPainter(Component component)
    {
      _component = component;
    }

    public Dimension getPreferredSize(PaintContext context)
    {
      return new Dimension(0, 0);
    }

    public Dimension getMinimumSize(PaintContext context)
    {
      return new Dimension(0, 0);
    }

    public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
    {
      Color background = _component.getBackground();
      // A null background paints nothing and leaves what is already there.
      if (background!=null)
      {
        g.setColor(background);
        g.fillRect(x, y, width, height);
      }
    }

    private final Component _component;
  }

  private static final DBUILookAndFeel _sLOOK_AND_FEEL = new DBUILookAndFeel();
}

// Stand-in for the outside package oracle.ewt.grid.hGrid: paints a tree cell (the indent, the
// expander of an expandable row, then the text) and expands or collapses on a press on the
// expander.
package oracle.ewt.grid.hGrid;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import oracle.ewt.grid.Grid;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

public class HCellHandler extends AbstractCellHandler
{
  public void setExpandedPainter(Painter painter)
  {
    _expandedPainter = painter;
  }

  public void setCollapsedPainter(Painter painter)
  {
    _collapsedPainter = painter;
  }

  public void setIndentWidth(int width)
  {
    _indentWidth = width;
  }

  // indent, expander and text
  public Dimension getPreferredSize(PaintContext context)
  {
    FontMetrics metrics = context.getPaintFontMetrics();
    Dimension expander = _collapsedPainter.getPreferredSize(context);
    return new Dimension(_getIndent(context)+expander.width+
                         metrics.stringWidth(_getText(context)),
                         Math.max(metrics.getHeight(), expander.height));
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    if (isBackgroundUsed())
    {
      g.setColor(context.getPaintBackground());
      g.fillRect(x, y, width, height);
    }
    x += _getIndent(context);
    int expanderWidth = _collapsedPainter.getPreferredSize(context).width;
    Painter expander = _getExpander(context);
    expander.paint(context, g, x, y, expander.getPreferredSize(context).width, height);
    FontMetrics metrics = context.getPaintFontMetrics();
    g.setColor(context.getPaintForeground());
    g.setFont(context.getPaintFont());
    g.drawString(_getText(context), x+expanderWidth,
                 y+(height-metrics.getHeight())/2+metrics.getAscent());
  }

  // a press on the expander expands or collapses the row; the point is relative to the cell
  public void mousePressed(MouseEvent event, Grid grid, int column, int row)
  {
    PaintContext context = grid.getCellPaintContext(column, row);
    Object value = context.getPaintData(null);
    if (value instanceof HDataObject && ((HDataObject)value).isExpandable())
    {
      HDataObject data = (HDataObject)value;
      int x = event.getX()-_getIndent(context)-
        grid.getAppearanceManager().getCellPaintingAppearance(column, row).getInsets().left;
      if (x>=0 && x<_getExpander(context).getPreferredSize(context).width)
      {
        data.setExpanded(!data.isExpanded());
        event.consume();
      }
    }
  }

  protected boolean isBackgroundUsed()
  {
    return true;
  }

  private int _getIndent(PaintContext context)
  {
    Object value = context.getPaintData(null);
    return value instanceof HDataObject ? ((HDataObject)value).getDepth()*_indentWidth : 0;
  }

  // the expanded or collapsed painter of an expandable row, else nothing
  private Painter _getExpander(PaintContext context)
  {
    Object value = context.getPaintData(null);
    if (!(value instanceof HDataObject) || !((HDataObject)value).isExpandable())
      return NullPainter.getPainter();
    return ((HDataObject)value).isExpanded() ? _expandedPainter : _collapsedPainter;
  }

  private String _getText(PaintContext context)
  {
    Object value = context.getPaintData(null);
    if (value instanceof HDataObject)
      value = ((HDataObject)value).getData();
    return value==null ? "" : value.toString();
  }

  private Painter _expandedPainter = NullPainter.getPainter();
  private Painter _collapsedPainter = NullPainter.getPainter();
  private int _indentWidth;
}

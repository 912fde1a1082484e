// Stand-in for the outside package oracle.ewt.util: immutable insets.
package oracle.ewt.util;

public class ImmInsets
{
  public ImmInsets(int top, int left, int bottom, int right)
  {
    this.top = top;
    this.left = left;
    this.bottom = bottom;
    this.right = right;
  }

  public static ImmInsets getEmptyInsets()
  {
    return _sEMPTY;
  }

  public final int top;
  public final int left;
  public final int bottom;
  public final int right;

  private static final ImmInsets _sEMPTY = new ImmInsets(0, 0, 0, 0);
}

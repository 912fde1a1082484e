// Stand-in for the outside package oracle.bali.share.sort: false before true.
package oracle.bali.share.sort;

public class BooleanComparator implements Comparator
{
  public static Comparator getComparator()
  {
    return _sINSTANCE;
  }

  public int compare(Object a, Object b)
  {
    return ((Boolean)a).compareTo((Boolean)b);
  }

  private static final Comparator _sINSTANCE = new BooleanComparator();
}

// Stand-in for the outside package oracle.bali.share.sort: Strings in a Collator's order.
package oracle.bali.share.sort;

import java.text.Collator;

public class StringComparator implements Comparator
{
  public StringComparator(Collator collator)
  {
    _collator = collator;
  }

  public int compare(Object a, Object b)
  {
    return _collator.compare((String)a, (String)b);
  }

  private final Collator _collator;
}

/*
 * Orders Class values by fully qualified name with null lowest. For example compare(null,
 * String.class) is -1 and compare(null, null) is 0.
 */
package oracle.bali.dbUI.graph;

import oracle.bali.share.sort.Comparator;

/**
 * Orders Classes by name, null first.
 */
class ClassComparator implements Comparator
{
  public int compare(Object a, Object b)
  {
    if (a==null || b==null)
      return a==b ? 0 : (a==null ? -1 : 1);
    return ((Class)a).getName().compareTo(((Class)b).getName());
  }
}

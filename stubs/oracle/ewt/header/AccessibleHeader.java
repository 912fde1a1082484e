// Stand-in for the outside package oracle.ewt.header: a header's AccessibleContext, with a name
// and description for each column.
package oracle.ewt.header;

import oracle.ewt.access.AccessibleComponentImpl;

public class AccessibleHeader extends AccessibleComponentImpl
{
  public AccessibleHeader(Header header)
  {
    super(header);
  }

  // the header's own name
  public String getAccessibleName(int column)
  {
    return getAccessibleName();
  }

  public String getAccessibleDescription(int column)
  {
    return getAccessibleDescription();
  }
}

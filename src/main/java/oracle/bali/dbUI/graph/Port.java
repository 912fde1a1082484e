/*
 * A Port supplies the facts that NodeDataSource turns into row images and that PortComparator
 * sorts by. Every Node is also a Port.
 */
package oracle.bali.dbUI.graph;

/**
 * One row of a NodeComponent, such as a column of a table. The caller implements it.
 */
public interface Port
{
  // the node that holds this port
  public Node getParent();

  public String getName();

  // a Class, or null
  public Class getDataType();

  public boolean isKey();

  public boolean isSourceable();

  public boolean isTargetable();
}

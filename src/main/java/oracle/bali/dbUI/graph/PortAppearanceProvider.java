/*
 * Lets the caller recolour the rows one port at a time.
 */
package oracle.bali.dbUI.graph;

import oracle.ewt.graphics.Appearance;

/**
 * Chooses how a port's row is painted; null or the default appearance keeps the default.
 */
public interface PortAppearanceProvider
{
  public Appearance getPortAppearance(Port port, Appearance defaultAppearance);
}

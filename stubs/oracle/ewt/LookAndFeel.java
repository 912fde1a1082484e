// Stand-in for the outside package oracle.ewt: keys of the look and feel's UI defaults.
package oracle.ewt;

public class LookAndFeel
{
  public static final String DARK_INTENSITY = "LookAndFeel.darkIntensity";
}

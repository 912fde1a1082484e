// Stand-in for the outside package oracle.ewt.graphics: loads images from the class path.
package oracle.ewt.graphics;

import java.awt.Image;
import java.io.IOException;
import java.net.URL;
import javax.imageio.ImageIO;

public class ImageUtils
{
  // null where the resource is missing or unreadable
  public static Image getImageResource(Class owner, String name)
  {
    URL url = owner.getResource(name);
    try
    {
      return url==null ? null : ImageIO.read(url);
    }
    catch (IOException e)
    {
      return null;
    }
  }
}

// Stand-in for the outside package oracle.bali.share.sort: compares two Objects.
package oracle.bali.share.sort;

public interface Comparator extends java.util.Comparator<Object>
{
}

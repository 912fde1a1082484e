// Stand-in for the outside package oracle.ewt.grid: the base of appearance managers.
package oracle.ewt.grid;

public abstract class AbstractAppearanceManager implements AppearanceManager
{
}

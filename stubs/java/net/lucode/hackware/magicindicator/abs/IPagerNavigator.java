// Stand-in for the MagicIndicator library (not served by Maven Central): only the members this app calls.
package net.lucode.hackware.magicindicator.abs;

/** A navigator shown inside a MagicIndicator. */
public interface IPagerNavigator {

    void onPageSelected(int position);

    /** Called once the navigator has been added to its MagicIndicator: it builds its views here. */
    void onAttachToMagicIndicator();
}

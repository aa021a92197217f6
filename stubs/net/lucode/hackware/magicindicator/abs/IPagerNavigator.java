// Stand-in for MagicIndicator's navigator type: told when it is attached and when a page is selected.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onPageSelected(int position);
}

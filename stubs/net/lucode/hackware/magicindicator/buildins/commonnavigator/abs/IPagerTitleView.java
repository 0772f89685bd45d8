// Stand-in for MagicIndicator (not served; the app's relocated copy is cbp.jj.d): a title View
// told when its page is selected or left.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}

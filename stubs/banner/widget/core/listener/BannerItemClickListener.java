/*
 * Stand-in for the banner library's click listener (banner.widget.core.listener), which no
 * registry serves: told which banner page was tapped.
 */
package banner.widget.core.listener;

public interface BannerItemClickListener {
    /**
     * @param position the tapped page, counted from 0
     */
    void onItemClick(int position);
}

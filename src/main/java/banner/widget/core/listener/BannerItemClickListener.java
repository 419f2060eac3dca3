package banner.widget.core.listener;

/**
 * Tap on a page of com.garvebex.life.ui.widget.IBanner. position is the index of the tapped image
 * in the list last given to setImages or update, from 0.
 */
public interface BannerItemClickListener {
    void onItemClick(int position);
}

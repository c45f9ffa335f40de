package pl.garvalix.cplussport.live;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import pl.garvalix.cplusport.HttpHelper;
import pl.garvalix.cplussport.model.LiveItem;

final class ImageLoader implements Runnable {

    /**
     * Walks items from imageIndex, downloading each image URL at full size and posting a redraw
     * after each one; an item without an image URL is passed over. It stops on the first failed
     * item, at the "-1" load-more row (the next page starts from there) or at the item count.
     */
    @Override
    public void run() {
        try {

            while (LiveTab.loadingImages) {
                if(LiveTab.imageIndex < LiveTab.items.size()
                        && !((LiveItem)LiveTab.items.get(LiveTab.imageIndex)).title.equals("-1")){
                    try {

                        String url = ((LiveItem)LiveTab.items.get(LiveTab.imageIndex)).image;

                        if(!url.equals("")){

                            BitmapFactory.Options opts = new BitmapFactory.Options();
                            opts.inSampleSize = 1;

                            Bitmap thumb = HttpHelper.downloadBitmap(url, opts);

                            ((LiveItem)LiveTab.items.get(LiveTab.imageIndex)).bitmap = thumb;

                            LiveTab.imageHandler.sendEmptyMessage(0);
                        }
                        LiveTab.imageIndex++;
                    } catch (Exception e) {
                        LiveTab.loadingImages = false;
                        e.printStackTrace();
                    }
                }else{
                    // Reaching the end or the load-more row stops this thread. A later
                    // loadImages call starts again from the saved imageIndex.
                    LiveTab.loadingImages = false;
                }
            }
        } catch (Exception e) {
            LiveTab.loadingImages = false;
            e.printStackTrace();
        }

    }
}

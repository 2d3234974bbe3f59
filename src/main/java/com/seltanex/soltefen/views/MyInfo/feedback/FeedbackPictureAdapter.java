/*
 * Shows a fixed row of three slots for feedback attachments. A slot whose index is below the
 * number of stored paths shows that picture with a delete button, and the rest show an add button.
 * Paths live in mPicPaths and change through addPicture, removePicture and clear, each of which
 * redraws every slot. Clicks go to PictureAdapterListener: tapping an empty slot asks to add,
 * tapping a filled slot passes its image view and path, and delete passes the holder's current
 * adapter position for the owner to act on.
 */
package com.seltanex.soltefen.views.MyInfo.feedback;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderListener;
import com.seltanex.soltefen.uploader.beans.THUploadTask;

import java.util.ArrayList;

class FeedbackPictureAdapter extends RecyclerView.Adapter<FeedbackPictureAdapter.ViewHolder> {

    private final ArrayList<String> mPicPaths = new ArrayList<>();
    private final PictureAdapterListener mListener;

    FeedbackPictureAdapter(PictureAdapterListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feedback_picture_item_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The video marker is hidden on every bind so a recycled holder never keeps it from an
        // earlier path; the loader callback shows it again only when the loaded path is a video
        // file.
        holder.videoPlayer.setVisibility(View.GONE);
        // position <= size - 1 is the same as position < size; with two paths, slots 0 and 1 are
        // filled and slot 2 shows add, and with no paths size - 1 is -1 so every slot takes the
        // add branch.
        if(mPicPaths != null && position <= mPicPaths.size() - 1) {
            ImageLoaderHelper.getInstance().show(mPicPaths.get(position), holder.mImageView, new ImageLoaderListener() {
                @Override
                public void OnImageLoaderSuccess(String imgUrl, Bitmap bmp) {
                    holder.videoPlayer.setVisibility(THUploadTask.isVideoFilePath(imgUrl) ? View.VISIBLE : View.GONE);
                }

                @Override
                public void OnImageLoaderFail(String imgUrl, int errorCode) {
                }
            });
            holder.mDelete.setVisibility(View.VISIBLE);
            holder.mAdd.setVisibility(View.GONE);
        }
        else {
            holder.mDelete.setVisibility(View.INVISIBLE);
            holder.mAdd.setVisibility(View.VISIBLE);
            // Clears the bitmap so an empty slot doesn't show a picture left over from a recycled
            // holder.
            holder.mImageView.setImageBitmap(null);
        }

        holder.itemView.setOnClickListener(v -> {
            // Same split as the bind above: any slot at or past the path count is an add slot.
            if(mPicPaths == null || position > mPicPaths.size() - 1) {
                if(mListener != null) {
                    mListener.onClickAdd();
                }
            }
            else if(position < mPicPaths.size()) {
                if (mListener != null) {
                    mListener.onClickClick(holder.mImageView, mPicPaths.get(position));
                }
            }
        });

        holder.mDelete.setOnClickListener(v -> {
            // Reads the holder's adapter position at click time rather than the position captured
            // at bind.
            if(mListener != null) mListener.onClickRemove(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        // Always three slots, however many paths are stored.
        return 3;
    }

    /**
     * itemCount包含一个添加按钮，所以在用时提供一个获取实际数据个数的方法
     */
    public int getRealItemCount(){
        return mPicPaths == null ? 0 : mPicPaths.size();
    }

    void addPicture(String path) {
        mPicPaths.add(path);
        notifyDataSetChanged();
    }

    void removePicture(int pos) {
        // ArrayList.remove throws IndexOutOfBoundsException when pos is outside the list.
        String path = mPicPaths.remove(pos);
        notifyDataSetChanged();
    }

    void clear() {
        mPicPaths.clear();
        notifyDataSetChanged();
    }

    String[] getPicPathsArray() {
        return mPicPaths.toArray(new String[mPicPaths.size()]);
    }

    public ArrayList<String> getPicPaths(){
        // Returns the adapter's own list, so changes a caller makes to it are not followed by a
        // redraw.
        return mPicPaths == null?new ArrayList<String>():mPicPaths;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.feedback_pic_video)
        View videoPlayer;
        @BindView(R.id.feedback_pic_iv)
        ImageView mImageView;
        @BindView(R.id.feedback_pic_add)
        View mAdd;
        @BindView(R.id.feedback_pic_delete)
        View mDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from the inflated item layout.
            ButterKnife.bind(this, itemView);
        }
    }

    interface PictureAdapterListener {
        void onClickClick(ImageView shareView, String uri);

        void onClickAdd();

        void onClickRemove(int pos);
    }
}

/*
 * Describes the edits applied to a short video in the shape the server reads: output size,
 * rotation, flip, crop box, filter, stickers and drawn paths, with toString giving the JSON form.
 * Sticker geometry is converted from either fractional rects or on-screen pixels into a space 375
 * units wide, and positions are stored as sticker centres. Drawn path widths are converted from
 * pixels to dp.
 */
package com.seltanex.soltefen.models;

import com.google.gson.annotations.SerializedName;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBResServerBean;
import com.seltanex.soltefen.views.mice2020.camera.process.beans.SVideoParameterSticker;
import com.seltanex.soltefen.views.mice2020.camera.sticker.BBStickerView;
import com.seltanex.soltefen.views.mice2020.utils.AliRecoderHelper;
import com.seltanex.soltefen.widgets.CustomDrawView;

import java.io.File;
import java.io.Serializable;

public class ShortVideoEditMeta implements Serializable{

    public int width;
    public int height;
    public int rotate;
    public boolean flip;//是否横向翻转
    public SizeAndPosition crop;
    public Filter filter;
    public Sticker[] stickers;
    public DrawServerPath[] paths;

    public ShortVideoEditMeta(int width, int height, int rotate, boolean flip, Filter filter, SizeAndPosition crop, Sticker[] stickers) {
        this.width = width;
        this.height = height;
        this.rotate = rotate;
        this.flip = flip;
        this.crop = crop;
        this.filter = filter;
        this.stickers = stickers;
    }

    /**
     * Width of the server's coordinate space; sticker sizes and positions are expressed in these
     * units.
     */
    public static final float SERVER_WIDTH = 375f;
    /**
     * Screen pixels per server unit, fixed once when the class is initialised; on a
     * 1080-pixel-wide screen it is 1080 / 375 = 2.88.
     */
    public static final float SERVER_DIMEN = DeviceUtils.screenWPixels / SERVER_WIDTH;//两者的关系

    @Override
    public String toString() {
        return Global.getGson().toJson(this);
    }

    public static class SizeAndPosition implements Serializable{
        public Float width;
        public Float height;
        public Float x;
        public Float y;

        /**
         * Centres a crop of the requested aspect inside a width x height frame and fills this
         * object in place. Codes 1, 43, 34, 169 and 916 select 1:1, 4:3, 3:4, 16:9 and 9:16; any
         * other code stays at 1:1.
         */
        public SizeAndPosition crop(int ratio, int width, int height){//扩展，快速自动设置一个裁剪位置
            float ratioF = 1;

            /* 选择裁剪比例 */
            switch (ratio) {
                case 1://1:1
                    ratioF = 1;
                    break;
                case 43://4:3
                    ratioF = 4f / 3;
                    break;
                case 34://3:4
                    ratioF = 3f / 4;
                    break;
                case 169://16:9
                    ratioF = 16f / 9;
                    break;
                case 916://9:16
                    ratioF = 9f / 16;
                    break;
            }

            float videoRatio = (float) width / height;
            // Aspects within 0.1 of each other count as equal, and the object is returned
            // untouched, so its fields keep their earlier values, possibly null.
            if (Math.abs(videoRatio - ratioF) < 0.1) return this;

            // Example: 1920x1080 with code 1 gives a ratio of 1.78, which is above 1, so height
            // 1080, width 1080, x (1920 - 1080) / 2 = 420, y 0.
            if (videoRatio > ratioF) {//原视频横向需要裁剪，先高度适配
                this.height = (float) height;
                this.width = this.height * ratioF;

                this.y = 0f;
                this.x = (width - this.width) / 2;
            } else {//原视频纵向需要裁剪，先宽度适配
                this.width = (float) width;
                this.height = this.width / ratioF;

                this.x = 0f;
                this.y = (height - this.height) / 2;
            }

            return this;
        }
    }

    public static class Filter implements Serializable{
        public int eid;
        public String name;
        @SerializedName("groupName") public String groupName;
        @SerializedName("resourcePath") public String resourcePath;

        /**
         * A null bean leaves every field at its default: eid 0 and null strings.
         */
        public Filter(BBResServerBean bean){
            if(bean == null){
                return;
            }

            eid = bean.getFId();
            name = bean.getName();
            groupName = bean.getGroupName();
            resourcePath = bean.getResourceUrl();
        }

        //final filter path = parent of AliRecoderHelper.getSVideoResLocalPath + "/" + eid + "_" + name
        public String getFinalLocalFilePath(){
            String localFilePath = AliRecoderHelper.getSVideoResLocalPath(SolteFenApplication.getInstance(), "filters", resourcePath);
            File path = new File(localFilePath);
            return path.getParent() + "/" + eid + "_" + name;
        }
    }

    /**
     * Built either from an editor sticker's fractional rect or from a sticker view on screen; both
     * routes end in server units.
     */
    public static class Sticker implements Serializable{
        public String count_num;

        public Integer id;
        public String name;
        public String fill;//default_color

        public String category;//group id
        public String render_type;//rendertype
        public String render_url;
        public boolean can_change_color;
        public String type;

        public SizeAndPosition size;  //贴纸的宽高
        public SizeAndPosition position;//贴纸中心的位置

        public float rotate;//旋转弧度
        public Long duration;

        /**
         * Rect fractions are of the video frame: x and width scale by 375, y and height by 375 /
         * videoRatio, which is the frame's height in server units. Example: videoRatio 0.5625 and
         * a rect with left 0.2, top 0.1, width 0.4, height 0.25 give a size of 150 x 166.7 and a
         * centre of (150, 150).
         */
        public Sticker(Float videoRatio, SVideoParameterSticker sticker){
            this.render_url = sticker.getUri();

            // Degrees to radians, so 90 becomes about 1.571.
            this.rotate = (float) (sticker.getRotate()/180f * Math.PI);

            this.size = new SizeAndPosition();
            this.size.width =  sticker.getRectRate().width()*SERVER_WIDTH;
            this.size.height = sticker.getRectRate().height()*SERVER_WIDTH/videoRatio;
            this.position = new SizeAndPosition();
            this.position.x = (sticker.getRectRate().left)*SERVER_WIDTH + size.width/2;
            this.position.y = (sticker.getRectRate().top)*SERVER_WIDTH/videoRatio + size.height/2;
        }

        /**
         * View values are divided first by resizeRate and then by SERVER_DIMEN to turn screen
         * pixels into server units. Adding half the size moves the top-left point to the centre.
         */
        public Sticker(BBStickerView bbsv, float resizeRate){
            this.id = bbsv.getSticker().getId();
            this.name = bbsv.getSticker().getName();
            this.category = bbsv.getSticker().getCategory();
            this.render_url = bbsv.getSticker().getRender_url();
            this.type = bbsv.getSticker().getType();
            // Duration is set to 60 for every sticker built from a view.
            this.duration = 60L;

            float itemW = bbsv.getSticker().getWidth(null)/resizeRate;//换成服务器需要的尺寸比例
            float itemH = bbsv.getSticker().getHeight(null)/resizeRate;
            float transX = bbsv.getSticker().getX(null)/resizeRate;
            float transY = bbsv.getSticker().getY(null)/resizeRate;


            this.size = new SizeAndPosition();
            this.size.width = itemW/SERVER_DIMEN;
            this.size.height = itemH/SERVER_DIMEN;
            this.position = new SizeAndPosition();
            this.position.x = transX/SERVER_DIMEN + size.width/2;
            this.position.y = transY/SERVER_DIMEN + size.height/2;

            this.rotate = (float) (bbsv.getRotate()/180f * Math.PI);

            this.count_num = bbsv.getCountNum();

            this.fill = bbsv.getSticker().getDefault_color();
            this.render_type = bbsv.getSticker().getRender_type();
            this.can_change_color = bbsv.getSticker().getCan_change_color();
        }
    }

    public static class DrawServerPath implements Serializable{
        @SerializedName("lineWidth")
        public float lineWidth;//画笔大小，dp
        public String[] points;
        public String color;//16进制

        /**
         * Line width goes from pixels to dp; colour and points are taken as the path gives them.
         */
        public DrawServerPath(CustomDrawView.BBPath bbPath){
            lineWidth = DeviceUtils.px2Dp(bbPath.lineWidth);
            color = bbPath.color;
            points = bbPath.getServerEditPoints();
        }
    }
}

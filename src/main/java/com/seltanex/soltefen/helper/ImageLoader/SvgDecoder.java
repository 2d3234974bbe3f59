/*
 * Glide decoder that parses an InputStream into an AndroidSVG document and sets the document size
 * to the size Glide requests.
 */
package com.seltanex.soltefen.helper.ImageLoader;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.request.target.Target;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

public class SvgDecoder implements ResourceDecoder<InputStream, SVG> {
    @Override
    public Resource<SVG> decode(InputStream source, int width, int height, Options options) throws IOException {
        try {
            SVG svg = SVG.getFromInputStream(source);
            // Each axis is handled on its own; SIZE_ORIGINAL keeps the document's own width or
            // height.
            if (width != Target.SIZE_ORIGINAL) {
                svg.setDocumentWidth(width);
            }
            if (height != Target.SIZE_ORIGINAL) {
                svg.setDocumentHeight(height);
            }
            return new SimpleResource<SVG>(svg);
        } catch (SVGParseException ex) {
            // A parse failure is rethrown as IOException so Glide reports it as a failed load.
            throw new IOException("Cannot load SVG from stream", ex);
        }
    }

    /**
     * Claims every stream, so any stream Glide offers is passed to decode.
     */
    @Override
    public boolean handles(InputStream source, Options options) {
        // TODO: Can we tell?
        return true;
    }
}

/*
 * Shows one moment's photo full size. newInstance stores the moment as a Serializable argument,
 * and onViewCreated reads it back before loading. loadImage picks a small URL and a big URL, from
 * the avatar photo or from the moment's picture, and loads them progressively into one ImageView.
 * onDestroyView cancels any pending load and drops the binding, so the binding is only valid
 * between onCreateView and onDestroyView.
 */
package com.seltanex.soltefen.views.ai

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.seltanex.soltefen.databinding.FragmentBabyAvatarPhotoBinding
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.models.NMoment

class BabyAvatarPhotoFragment : Fragment() {
    companion object {
        private const val ARG_MOMENT = "moment"

        fun newInstance(moment: NMoment): BabyAvatarPhotoFragment {
            val fragment = BabyAvatarPhotoFragment()
            val args = Bundle()
            args.putSerializable(ARG_MOMENT, moment)
            fragment.arguments = args

            return fragment
        }
    }

    private var _binding: FragmentBabyAvatarPhotoBinding? = null
    /**
     * Throws if it is read outside the view's lifetime, because _binding is null there.
     */
    private val binding: FragmentBabyAvatarPhotoBinding
        get() = _binding!!

    private var moment: NMoment? = null
    /**
     * Chooses avatar URLs over picture URLs, and toggleImage flips it and reloads.
     */
    private var showAvatar = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBabyAvatarPhotoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // as? gives null if the argument is missing or of another type, and loadImage then clears
        // the image.
        moment = arguments?.getSerializable(ARG_MOMENT) as? NMoment
        loadImage()
    }

    private fun loadImage() {
        val m = moment
        if (m == null) {
            binding.ivPhoto.setImageDrawable(null)
            return
        }

        val avatarPhoto = m.avatarPhoto
        val smallUrl: String
        val bigUrl: String
        // The suffixes are used only when an avatar photo exists; otherwise the small and big
        // widths of the moment's picture are used.
        if (showAvatar && !avatarPhoto.isNullOrEmpty()) {
            smallUrl = avatarPhoto + "!xlthumb"
            bigUrl = avatarPhoto + "!fhd"
        } else {
            smallUrl = m.getPicture(false, ImageLoaderHelper.IMG_WIDTH_SMALL)
            bigUrl = m.getPicture(false, ImageLoaderHelper.IMG_WIDTH_BIG)
        }

        // The small URL shows first and the big URL replaces it when it arrives.
        ImageLoaderHelper.getInstance().showProgressively(
            smallUrl,
            bigUrl,
            binding.ivPhoto,
            true,
            null
        )
    }

    @Suppress("unused")
    private fun toggleImage() {
        showAvatar = !showAvatar
        loadImage()
    }

    override fun onDestroyView() {
        _binding?.ivPhoto?.let {
            // Cancels the load before the binding is dropped, so no load finishes into a view that
            // is gone.
            ImageLoaderHelper.getInstance().cancelShow(it)
            it.setImageDrawable(null)
        }
        super.onDestroyView()
        _binding = null
    }
}

/*
 * Shows a rate-app dialog that the user cannot cancel, listing a title and a set of options taken
 * from the fragment arguments. Callers build it through setData, which stores RateAppArgs in the
 * arguments Bundle. onCreateView inflates the binding, onViewCreated fills the title and the
 * option list, and onResume sizes the window. Tapping an option passes its id to onOptionSelected
 * and then dismisses the dialog.
 */
package com.ralroBex.dealder.presentation.rateApp

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ralroBex.common.R
import com.ralroBex.common.core.multiAdapter.MultiTypeAdapter
import com.ralroBex.common.core.utils.decorators.GlobalRecyclerItemPaddingDecorator
import com.ralroBex.common.core.utils.toPixel
import com.ralroBex.dealder.databinding.DialogRateAppBinding
import com.ralroBex.dealder.domain.rateApp.model.RateAppArgs
import com.ralroBex.dealder.domain.rateApp.model.RateAppOption

class RateAppDialog : DialogFragment() {

    companion object {
        const val DIALOG_WIDTH = 294f

        private const val ARG_RATE_APP = "ARG_RATE_APP"
        /**
         * Callers should use this factory, not the constructor. Without arguments, data is null,
         * the title stays empty and the list has no rows.
         */
        fun setData(rateAppArgs: RateAppArgs) = RateAppDialog().apply {
            arguments = Bundle(1).apply {
                putParcelable(ARG_RATE_APP, rateAppArgs)
            }
        }
    }

    private var _binding: DialogRateAppBinding? = null
    /**
     * Throws if used before onCreateView assigns _binding.
     */
    private val binding: DialogRateAppBinding
        get() = _binding ?: throw IllegalStateException("Required value was null.")

    /**
     * Read from the arguments on every access, not cached.
     */
    private val data: RateAppArgs? get() = arguments?.getParcelable(ARG_RATE_APP)

    /**
     * A plain field, not kept in the arguments. While it is null, a tap only dismisses the dialog.
     */
    var onOptionSelected: ((String) -> Unit)? = null

    private val multiTypeAdapter = MultiTypeAdapter().apply {
        register(RateAppOption::class.java, RateAppOptionViewBinder { optionId ->
            onOptionSelected?.invoke(optionId)
            dismiss()
        })
    }

    override fun onResume() {
        super.onResume()
        // The transparent background lets the item layout's own shape show. The width is fixed and
        // the height wraps the list.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // DIALOG_WIDTH is in dp, converted to pixels
            setLayout(DIALOG_WIDTH.toPixel(requireContext()), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogRateAppBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupView() {
        binding.apply {
            // With outside taps and cancel both disabled, picking an option is the only path in
            // this code that closes the dialog.
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(false)
            rateTitleTextView.text = data?.title
            optionsRecyclerView.adapter = multiTypeAdapter
            // Adds the same dp_8 padding above and below every item, including the first and last.
            optionsRecyclerView.addItemDecoration(
                GlobalRecyclerItemPaddingDecorator(
                    everyBottom = root.resources.getDimension(R.dimen.dp_8),
                    everyTop = root.resources.getDimension(R.dimen.dp_8),
                    firstBottom = root.resources.getDimension(R.dimen.dp_8),
                    firstTop = root.resources.getDimension(R.dimen.dp_8),
                    lastBottom = root.resources.getDimension(R.dimen.dp_8),
                    lastTop = root.resources.getDimension(R.dimen.dp_8)
                )
            )
            // A missing args object or option list gives an empty list instead of null.
            multiTypeAdapter.setItems(data?.options ?: emptyList())
            multiTypeAdapter.notifyDataSetChanged()
        }
    }
}

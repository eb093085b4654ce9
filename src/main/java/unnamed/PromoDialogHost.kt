package unnamed

/** A screen that shows the promo dialogs (PromoBottomSheetDialogFragment looks for it). */
interface PromoDialogHost

package com.base.extend

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

//region from resources
/**
 * 获取字符串资源
 */
fun View.getStringRes(@StringRes resId: Int): String = context.getString(resId)

/**
 * 获取颜色
 * @receiver Fragment
 * @param colorId Int
 * @return Int
 */
@ColorInt
fun Fragment.getColorRes(@ColorRes colorId: Int): Int = requireContext().getColorRes(colorId)

/**
 * 获取颜色
 * @receiver Context
 * @param colorId Int
 * @return Int
 */
@ColorInt
fun Context.getColorRes(@ColorRes colorId: Int): Int = ResourcesCompat.getColor(resources, colorId, null)

/**
 * 获取颜色
 * @receiver View
 * @param colorId Int
 * @return Int
 */
@ColorInt
fun View.getColorRes(@ColorRes colorId: Int): Int = context.getColorRes(colorId)

/**
 * 获取dimens.xml文件中的尺寸(px)
 * @receiver Fragment
 * @param dimen Int
 * @return Float
 */
@Dimension(unit = Dimension.PX)
fun Fragment.getDimensionRes(@DimenRes dimen: Int): Float = requireContext().getDimensionRes(dimen)

/**
 * 获取dimens.xml文件中的尺寸(px)
 * @receiver Context
 * @param dimen Int
 * @return Float
 */
@Dimension(unit = Dimension.PX)
fun Context.getDimensionRes(@DimenRes dimen: Int): Float = resources.getDimension(dimen)

/**
 * 获取dimens.xml文件中的尺寸(px)
 * @receiver View
 * @param dimen Int
 * @return Float
 */
@Dimension(unit = Dimension.PX)
fun View.getDimensionRes(@DimenRes dimen: Int): Float = context.getDimensionRes(dimen)

/**
 * 获取drawable资源
 * @receiver Fragment
 * @param drawableId Int
 * @return Drawable?
 */
fun Fragment.getDrawableRes(@DrawableRes drawableId: Int): Drawable? =
    requireContext().getDrawableRes(drawableId)

/**
 * 获取drawable资源
 * @receiver Context
 * @param drawableId Int
 * @return Drawable?
 */
fun Context.getDrawableRes(@DrawableRes drawableId: Int): Drawable? =
    ResourcesCompat.getDrawable(resources, drawableId, null)

/**
 * 获取drawable资源
 * @receiver View
 * @param drawableId Int
 * @return Drawable?
 */
fun View.getDrawableRes(@DrawableRes drawableId: Int): Drawable? = context.getDrawableRes(drawableId)

/**
 * 获取drawable资源，并转换为bitmap
 * @receiver Fragment
 * @param resName String
 * @return Bitmap?, null when no bitmap drawable has that name
 */
fun Fragment.getDrawableByName(resName: String): Bitmap? {
    // The name is resolved at runtime in this app's package, and getIdentifier yields 0 when no
    // drawable has that name. requireContext throws if the fragment is not attached.
    val res: Resources = this.resources
    val resId: Int = this.resources.getIdentifier(resName, "drawable", requireContext().packageName)
    return BitmapFactory.decodeResource(res, resId)
}

/**
 * 获取drawable资源，并转换为bitmap
 * @receiver Activity
 * @param resName String
 * @return Bitmap?, null when no bitmap drawable has that name
 */
fun Activity.getDrawableByName(resName: String): Bitmap? {
    val res: Resources = resources
    // The lookup uses the activity's own package name and yields 0 when the name matches no
    // drawable.
    val resId: Int = resources.getIdentifier(resName, "drawable", packageName)
    return BitmapFactory.decodeResource(res, resId)
}

/**
 * 获取drawable资源，并转换为bitmap
 * @receiver Context
 * @param resName String
 * @return Bitmap?, null when no bitmap drawable has that name
 */
fun Context.getDrawableByName(resName: String): Bitmap? {
    val res: Resources = this.resources
    val resId: Int = this.resources.getIdentifier(resName, "drawable", this.packageName)
    return BitmapFactory.decodeResource(res, resId)
}

/**
 * 获取字体
 * @receiver Fragment
 * @param fontId Int
 * @return Typeface?
 */
fun Fragment.getFontRes(@FontRes fontId: Int): Typeface? =
    requireContext().getFontRes(fontId)

/**
 * 获取字体
 * @receiver Context
 * @param fontId Int
 * @return Typeface?
 */
fun Context.getFontRes(@FontRes fontId: Int): Typeface? =
    ResourcesCompat.getFont(this, fontId)

/**
 * 获取字体
 * @receiver View
 * @param fontId Int
 * @return Typeface?
 */
fun View.getFontRes(@FontRes fontId: Int): Typeface? =
    context.getFontRes(fontId)

/**
 * 获取view
 * @receiver Context
 * @param layoutId Int
 * @return View
 */
fun Context.getViewRes(@LayoutRes layoutId: Int): View {
    // With a null parent, the layout_* attributes on the layout's root are not applied, and the
    // view comes back unattached, so the caller must add it and give it params.
    return LayoutInflater.from(this).inflate(layoutId, null)
}
//endregion

//region mm to px value
/**
 * 将sp值转换为px值
 * @param value Float
 * @return Float
 */
fun getSp(value: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, Resources.getSystem().displayMetrics)

/**
 * 将dp值转换为px值
 * @param value Float
 * @return Float
 */
fun getDp(value: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().displayMetrics)

/**
 * 将dp值转换为px值
 * @receiver Long
 * @return Float
 */
fun Long.getDp(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics)

/**
 * 将dp值转换为px值
 * @receiver Int
 * @return Float
 */
fun Int.getDp(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics)

/**
 * 将dp值转换为px值
 * @receiver Double
 * @return Float
 */
fun Double.getDp(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics)

/**
 * 将sp值转换为px值
 * @receiver Long
 * @return Float
 */
fun Long.getSp(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this.toFloat(), Resources.getSystem().displayMetrics)

/**
 * 将sp值转换为px值
 * @receiver Int
 * @return Float
 */
fun Int.getSp(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this.toFloat(), Resources.getSystem().displayMetrics)

/**
 * 将sp值转换为px值
 * @receiver Double
 * @return Float
 */
fun Double.getSp(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this.toFloat(), Resources.getSystem().displayMetrics)
//endregion

//region px to mm value
/**
 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
 * @receiver Float
 * @return Int
 */
fun Float.pxToDp(): Int {
    // System metrics are used, not this context's resources. Adding 0.5 before truncating rounds
    // to the nearest value for non-negative input: 45 px at density 2.0 gives 22.5 + 0.5 = 23.
    val scale = Resources.getSystem().displayMetrics.density
    return (this / scale + 0.5f).toInt()
}

/**
 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
 * @receiver Int
 * @return Int
 */
fun Int.pxToDp(): Int {
    return this.toFloat().pxToDp()
}

/**
 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
 * @receiver Long
 * @return Int
 */
fun Long.pxToDp(): Int {
    // Large Long values lose precision in the Float conversion, and results beyond Int range clamp
    // to Int.MAX_VALUE.
    return this.toFloat().pxToDp()
}

/**
 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
 * @receiver Double
 * @return Int
 */
fun Double.pxToDp(): Int {
    // Double input is narrowed to Float before dividing.
    return this.toFloat().pxToDp()
}

/**
 * 根据手机的分辨率 px(像素) 转成为 SP
 * @receiver Float
 * @return Int
 */
fun Float.pxToSp(): Int {
    // This divides by density times the system font scale: 30 px at density 2 and font scale 1.5
    // gives 10 + 0.5 = 10.5, truncated to 10.
    val scale: Float = Resources.getSystem().displayMetrics.scaledDensity
    return (this / scale + 0.5f).toInt()
}

/**
 * 根据手机的分辨率 px(像素) 转成为 SP
 * @receiver Int
 * @return Int
 */
fun Int.pxToSp(): Int {
    return this.toFloat().pxToSp()
}

/**
 * 根据手机的分辨率 px(像素) 转成为 SP
 * @receiver Long
 * @return Int
 */
fun Long.pxToSp(): Int {
    // Large Long values lose precision in the Float conversion before dividing.
    return this.toFloat().pxToSp()
}

/**
 * 根据手机的分辨率 px(像素) 转成为 SP
 * @receiver Double
 * @return Int
 */
fun Double.pxToSp(): Int {
    return this.toFloat().pxToSp()
}
//endregion

/**
 * 解析颜色
 * @param colorString String
 * @return Int
 */
@ColorInt
fun parseColor(colorString: String): Int = Color.parseColor(colorString)

/*
 * Turns a MagicFilterType into a newly constructed filter, returned as the common FilterBase type.
 * createFilter writes the requested type into the class's only field and then switches on it,
 * while getType only reads that field, so its answer depends on the most recent createFilter call.
 * Nothing is cached: two calls with the same type return two distinct objects, and the factory
 * keeps no reference to either. The classes come from two packages, named presets and single
 * adjustments.
 */
package photo.filter.factory;

import com.zero.magicshow.core.filter.utils.MagicFilterType;
import vendor.camera.engine.filter.effects.presets.AmaroFilter;
import vendor.camera.engine.filter.effects.presets.AntiqueFilter;
import vendor.camera.engine.filter.effects.presets.BlackCatFilter;
import vendor.camera.engine.filter.effects.presets.BrannanFilter;
import vendor.camera.engine.filter.effects.presets.BrooklynFilter;
import vendor.camera.engine.filter.effects.presets.CalmFilter;
import vendor.camera.engine.filter.effects.presets.CoolFilter;
import vendor.camera.engine.filter.effects.presets.CrayonFilter;
import vendor.camera.engine.filter.effects.presets.EarlybirdFilter;
import vendor.camera.engine.filter.effects.presets.EmeraldFilter;
import vendor.camera.engine.filter.effects.presets.EvergreenFilter;
import vendor.camera.engine.filter.effects.presets.FairytaleFilter;
import vendor.camera.engine.filter.effects.presets.FreudFilter;
import vendor.camera.engine.filter.effects.presets.HealthyFilter;
import vendor.camera.engine.filter.effects.presets.HefeFilter;
import vendor.camera.engine.filter.effects.presets.HudsonFilter;
import vendor.camera.engine.filter.effects.presets.ImageAdjustFilter;
import vendor.camera.engine.filter.effects.presets.InkwellFilter;
import vendor.camera.engine.filter.effects.presets.KevinFilter;
import vendor.camera.engine.filter.effects.presets.LatteFilter;
import vendor.camera.engine.filter.effects.presets.N1977Filter;
import vendor.camera.engine.filter.effects.presets.NashvilleFilter;
import vendor.camera.engine.filter.effects.presets.NostalgiaFilter;
import vendor.camera.engine.filter.effects.presets.PixarFilter;
import vendor.camera.engine.filter.effects.presets.RiseFilter;
import vendor.camera.engine.filter.effects.presets.RomanceFilter;
import vendor.camera.engine.filter.effects.presets.SakuraFilter;
import vendor.camera.engine.filter.effects.presets.SierraFilter;
import vendor.camera.engine.filter.effects.presets.SketchFilter;
import vendor.camera.engine.filter.effects.presets.SkinWhitenFilter;
import vendor.camera.engine.filter.effects.presets.SunriseFilter;
import vendor.camera.engine.filter.effects.presets.SunsetFilter;
import vendor.camera.engine.filter.effects.presets.SutroFilter;
import vendor.camera.engine.filter.effects.presets.TenderFilter;
import vendor.camera.engine.filter.effects.presets.Toaster2Filter;
import vendor.camera.engine.filter.effects.presets.ValenciaFilter;
import vendor.camera.engine.filter.effects.presets.WaldenFilter;
import vendor.camera.engine.filter.effects.presets.WarmFilter;
import vendor.camera.engine.filter.effects.presets.WhiteCatFilter;
import vendor.camera.engine.filter.effects.presets.XproIIFilter;
import vendor.camera.engine.filter.effects.base.core.BrightnessFilter;
import vendor.camera.engine.filter.effects.base.core.ContrastFilter;
import vendor.camera.engine.filter.effects.base.core.ExposureFilter;
import vendor.camera.engine.filter.effects.base.core.FilterBase;
import vendor.camera.engine.filter.effects.base.core.HueFilter;
import vendor.camera.engine.filter.effects.base.core.SaturationFilter;
import vendor.camera.engine.filter.effects.base.core.SharpenFilter;

/**
 * Maps a MagicFilterType to a new filter instance. It also remembers the last type requested, so
 * getType reports the selection even when no filter could be built for it.
 */
public class FilterFactory {
    /**
     * Starts as NONE, so getType called before any createFilter reports NONE, which is also the
     * type for which createFilter returns null.
     */
    private MagicFilterType currentType = MagicFilterType.NONE;

    // 获取当前滤镜类型
    public MagicFilterType getType() {
        // Reports the last type passed to createFilter. That need not be the type of a filter
        // still in use, because returned filters are not tracked here.
        return currentType;
    }

    // 根据类型创建对应的图片处理滤镜
    public FilterBase createFilter(final MagicFilterType type) {
        // Assigned before the switch, so it changes on every call. A null type is stored here
        // first, and then the enum switch throws NullPointerException, so getType returns null
        // afterwards.
        currentType = type;

        // Example: createFilter(SKETCH) sets currentType to SKETCH and returns a new SketchFilter,
        // while createFilter(NONE) sets currentType to NONE, falls to the default branch and
        // returns null. Case order has no effect on the result, since each constant matches at
        // most one case.
        switch (type) {
            case WHITECAT:
                // Every branch uses the no-argument constructor and configures nothing. Any set-up
                // the filter needs must be done by the caller on the returned object.
                return new WhiteCatFilter();
            case BLACKCAT:
                return new BlackCatFilter();
            case SKINWHITEN:
                return new SkinWhitenFilter();
            case ROMANCE:
                return new RomanceFilter();
            case SAKURA:
                return new SakuraFilter();
            case AMARO:
                return new AmaroFilter();
            case WALDEN:
                return new WaldenFilter();
            case ANTIQUE:
                return new AntiqueFilter();
            case CALM:
                return new CalmFilter();
            case BRANNAN:
                return new BrannanFilter();
            case BROOKLYN:
                return new BrooklynFilter();
            case EARLYBIRD:
                return new EarlybirdFilter();
            case FREUD:
                return new FreudFilter();
            case HEFE:
                return new HefeFilter();
            case HUDSON:
                return new HudsonFilter();
            case INKWELL:
                return new InkwellFilter();
            case KEVIN:
                return new KevinFilter();
            case N1977:
                return new N1977Filter();
            case NASHVILLE:
                return new NashvilleFilter();
            case PIXAR:
                return new PixarFilter();
            case RISE:
                return new RiseFilter();
            case SIERRA:
                return new SierraFilter();
            case SUTRO:
                return new SutroFilter();
            case TOASTER2:
                return new Toaster2Filter();
            case VALENCIA:
                return new ValenciaFilter();
            case XPROII:
                return new XproIIFilter();
            case EVERGREEN:
                return new EvergreenFilter();
            case HEALTHY:
                return new HealthyFilter();
            case COOL:
                return new CoolFilter();
            case EMERALD:
                return new EmeraldFilter();
            case LATTE:
                return new LatteFilter();
            case WARM:
                return new WarmFilter();
            case TENDER:
                return new TenderFilter();
            case NOSTALGIA:
                return new NostalgiaFilter();
            case FAIRYTALE:
                return new FairytaleFilter();
            case SUNRISE:
                return new SunriseFilter();
            case SUNSET:
                return new SunsetFilter();
            case CRAYON:
                return new CrayonFilter();
            case SKETCH:
                return new SketchFilter();
            case BRIGHTNESS:
                // The six cases from BRIGHTNESS through SHARPEN build single-adjustment filters
                // from the base core package. Every earlier case builds a class from the presets
                // package.
                return new BrightnessFilter();
            case CONTRAST:
                return new ContrastFilter();
            case EXPOSURE:
                return new ExposureFilter();
            case HUE:
                return new HueFilter();
            case SATURATION:
                return new SaturationFilter();
            case SHARPEN:
                return new SharpenFilter();
            case IMAGE_ADJUST:
                // IMAGE_ADJUST is placed after the adjustment cases, but its class comes from the
                // presets package, not the base core one.
                return new ImageAdjustFilter();
            // Covers NONE and any enum constant without a case. A constant added to MagicFilterType
            // yields null until a case is added here, so callers must handle a null return.
            default:
                return null;
        }
    }
}

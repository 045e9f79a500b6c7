/*
 * Collects truck attributes for drive route planning into a keyed option bundle and reads them
 * back through the TruckOptions interface. The builder owns one TruckOptionsModel, and each setter
 * writes one value into that model's bundle under the key TruckOptionKeys.key derives from an
 * Attribute constant, then returns the builder for chaining. build hands back that same model.
 * Enum attributes are stored as their ordinal ints and turned back into constants by
 * NavEnum.fromOrdinal in the getters, while numbers and flags are stored as passed. Getters pass
 * 0, 0F or false as the fallback for each key.
 */
package com.tencent.navix.core.common.builders;

import com.tencent.gaya.foundation.api.comps.models.OptionsModel;
import com.tencent.navix.api.model.NavEnum;
import com.tencent.navix.api.plan.DriveRoutePlanOptions;
import com.tencent.navix.api.plan.DriveRoutePlanOptions.TruckOptionKeys;

/**
 * Setters may be called in any order; each one touches only the bundle entry for its own
 * attribute.
 */
public class TruckOptionsBuilder implements DriveRoutePlanOptions.TruckOptions.Builder {

    /**
     * Created once with the builder, so every setter and every build call share this one instance;
     * being public, it can also be reached without going through the builder.
     */
    public final TruckOptionsModel options = new TruckOptionsModel();


    @Override
    public DriveRoutePlanOptions.TruckOptions build() {
        // Returns the live model, not a snapshot: setter calls made after build still change the
        // object returned earlier, and calling build twice gives the same instance.
        return options;
    }


    @Override
    public DriveRoutePlanOptions.TruckOptions.Builder setAxisCount(int axisCount) {
        // The key comes from the same TruckOptionKeys.key call the matching getter uses, so setter
        // and getter meet on one bundle entry; the int is stored unchanged, with no range check.
        options.asBundle().set(TruckOptionKeys.key(DriveRoutePlanOptions.TruckOptions.Attribute.AxisCount), axisCount);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.TruckOptions.Builder setAxisLoad(float axisLoad) {
        // Float measurements such as axis load, height, length, load, weight and width are stored
        // as given; their getters pass 0F as the fallback, so an explicit 0 cannot be told apart
        // from that fallback.
        options.asBundle().set(TruckOptionKeys.key(DriveRoutePlanOptions.TruckOptions.Attribute.AxisLoad), axisLoad);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.TruckOptions.Builder setEmissionStandard(DriveRoutePlanOptions.TruckOptions.EmissionStandard emissionStandard) {
        // Stores the ordinal, not the constant, so the stored int depends on the enum's
        // declaration order, and reordering its constants changes what earlier stored numbers
        // decode to; a null argument throws NullPointerException at ordinal() before anything is
        // written.
        options.asBundle().set(TruckOptionKeys.key(DriveRoutePlanOptions.TruckOptions.Attribute.EmissionStandard), emissionStandard.ordinal());
        return this;
    }

    @Override
    public DriveRoutePlanOptions.TruckOptions.Builder setEnergyType(DriveRoutePlanOptions.TruckOptions.EnergyType energyType) {
        options.asBundle().set(TruckOptionKeys.key(DriveRoutePlanOptions.TruckOptions.Attribute.EnergyType), energyType.ordinal());
        return this;
    }

    @Override
    public DriveRoutePlanOptions.TruckOptions.Builder setFunctionType(DriveRoutePlanOptions.TruckOptions.FunctionType functionType) {
        options.asBundle().set(TruckOptionKeys.key(DriveRoutePlanOptions.TruckOptions.Attribute.FunctionType), functionType.ordinal());
        return this;
    }

    @Override
    public DriveRoutePlanOptions.TruckOptions.Builder setHeight(float height) {
        options.asBundle().set(TruckOptionKeys.key(DriveRoutePlanOptions.TruckOptions.Attribute.Height), height);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.TruckOptions.Builder setIgnoreWeight(boolean ignore) {
        // The flag is stored as passed; ignoreWeight in the model reads it back with false as the
        // fallback.
        options.asBundle().set(TruckOptionKeys.key(DriveRoutePlanOptions.TruckOptions.Attribute.IgnoreWeight), ignore);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.TruckOptions.Builder setLength(float length) {
        options.asBundle().set(TruckOptionKeys.key(DriveRoutePlanOptions.TruckOptions.Attribute.Length), length);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.TruckOptions.Builder setLoad(float load) {
        options.asBundle().set(TruckOptionKeys.key(DriveRoutePlanOptions.TruckOptions.Attribute.Load), load);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.TruckOptions.Builder setNeedExperienceRoute(boolean need) {
        options.asBundle().set(TruckOptionKeys.key(DriveRoutePlanOptions.TruckOptions.Attribute.NeedExperienceRoute), need);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.TruckOptions.Builder setPassType(DriveRoutePlanOptions.TruckOptions.PassType passType) {
        options.asBundle().set(TruckOptionKeys.key(DriveRoutePlanOptions.TruckOptions.Attribute.PassType), passType.ordinal());
        return this;
    }

    @Override
    public DriveRoutePlanOptions.TruckOptions.Builder setPlateColor(DriveRoutePlanOptions.TruckOptions.PlateColor plateColor) {
        options.asBundle().set(TruckOptionKeys.key(DriveRoutePlanOptions.TruckOptions.Attribute.PlateColor), plateColor.ordinal());
        return this;
    }

    @Override
    public DriveRoutePlanOptions.TruckOptions.Builder setTrailerType(DriveRoutePlanOptions.TruckOptions.TrailerType trailerType) {
        options.asBundle().set(TruckOptionKeys.key(DriveRoutePlanOptions.TruckOptions.Attribute.TrailerType), trailerType.ordinal());
        return this;
    }

    @Override
    public DriveRoutePlanOptions.TruckOptions.Builder setTruckType(DriveRoutePlanOptions.TruckOptions.TruckType truckType) {
        // Example: a TruckType constant declared third is stored as 2, and getTruckType later
        // passes 2 together with TruckType.values() to NavEnum.fromOrdinal to get a constant back.
        options.asBundle().set(TruckOptionKeys.key(DriveRoutePlanOptions.TruckOptions.Attribute.TruckType), truckType.ordinal());
        return this;
    }

    @Override
    public DriveRoutePlanOptions.TruckOptions.Builder setWeight(float weight) {
        options.asBundle().set(TruckOptionKeys.key(DriveRoutePlanOptions.TruckOptions.Attribute.Weight), weight);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.TruckOptions.Builder setWidth(float width) {
        options.asBundle().set(TruckOptionKeys.key(DriveRoutePlanOptions.TruckOptions.Attribute.Width), width);
        return this;
    }


    /**
     * The object build returns and every setter writes into; it declares no fields of its own, and
     * each getter reads the bundle reached through asBundle.
     */
    public static class TruckOptionsModel extends OptionsModel implements DriveRoutePlanOptions.TruckOptions {
        @Override
        public int getAxisCount() {
            // The fallback passed to get has the type the setter stored: int 0 here, 0F for the
            // float attributes, false for the flags.
            return asBundle().get(TruckOptionKeys.key(DriveRoutePlanOptions.TruckOptions.Attribute.AxisCount), 0);
        }

        @Override
        public float getAxisLoad() {
            return asBundle().get(TruckOptionKeys.key(DriveRoutePlanOptions.TruckOptions.Attribute.AxisLoad), 0F);
        }

        @Override
        public EmissionStandard getEmissionStandard() {
            // Enum getters read the stored ordinal with 0 as the fallback and map it back through
            // NavEnum.fromOrdinal over the enum's values(), so an attribute that was never set
            // hands 0 to fromOrdinal.
            return NavEnum.fromOrdinal(EmissionStandard.values(), asBundle().get(TruckOptionKeys.key(DriveRoutePlanOptions.TruckOptions.Attribute.EmissionStandard), 0));
        }

        @Override
        public EnergyType getEnergyType() {
            return NavEnum.fromOrdinal(EnergyType.values(), asBundle().get(TruckOptionKeys.key(DriveRoutePlanOptions.TruckOptions.Attribute.EnergyType), 0));
        }

        @Override
        public FunctionType getFunctionType() {
            return NavEnum.fromOrdinal(FunctionType.values(), asBundle().get(TruckOptionKeys.key(DriveRoutePlanOptions.TruckOptions.Attribute.FunctionType), 0));
        }

        @Override
        public float getHeight() {
            return asBundle().get(TruckOptionKeys.key(DriveRoutePlanOptions.TruckOptions.Attribute.Height), 0F);
        }

        @Override
        public float getLength() {
            return asBundle().get(TruckOptionKeys.key(DriveRoutePlanOptions.TruckOptions.Attribute.Length), 0F);
        }

        @Override
        public float getLoad() {
            return asBundle().get(TruckOptionKeys.key(DriveRoutePlanOptions.TruckOptions.Attribute.Load), 0F);
        }

        @Override
        public PassType getPassType() {
            return NavEnum.fromOrdinal(PassType.values(), asBundle().get(TruckOptionKeys.key(DriveRoutePlanOptions.TruckOptions.Attribute.PassType), 0));
        }

        @Override
        public PlateColor getPlateColor() {
            return NavEnum.fromOrdinal(PlateColor.values(), asBundle().get(TruckOptionKeys.key(DriveRoutePlanOptions.TruckOptions.Attribute.PlateColor), 0));
        }

        @Override
        public TrailerType getTrailerType() {
            return NavEnum.fromOrdinal(TrailerType.values(), asBundle().get(TruckOptionKeys.key(DriveRoutePlanOptions.TruckOptions.Attribute.TrailerType), 0));
        }

        @Override
        public TruckType getTruckType() {
            return NavEnum.fromOrdinal(TruckType.values(), asBundle().get(TruckOptionKeys.key(DriveRoutePlanOptions.TruckOptions.Attribute.TruckType), 0));
        }

        @Override
        public float getWeight() {
            return asBundle().get(TruckOptionKeys.key(DriveRoutePlanOptions.TruckOptions.Attribute.Weight), 0F);
        }

        @Override
        public float getWidth() {
            return asBundle().get(TruckOptionKeys.key(DriveRoutePlanOptions.TruckOptions.Attribute.Width), 0F);
        }

        @Override
        public boolean ignoreWeight() {
            return asBundle().get(TruckOptionKeys.key(DriveRoutePlanOptions.TruckOptions.Attribute.IgnoreWeight), false);
        }

        @Override
        public boolean needExperienceRoute() {
            return asBundle().get(TruckOptionKeys.key(DriveRoutePlanOptions.TruckOptions.Attribute.NeedExperienceRoute), false);
        }
    }
}

/* Stand-in for the Baidu Map search SDK (not served): one public-transport plan, Parcelable so it can travel in an Intent. */
package com.baidu.mapapi.search.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.BusInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Only distance, duration and the step groups are held and parcelled. The SDK's route line also
 * carries data such as arrival time and price, which have no getters in this stub.
 */
public class MassTransitRouteLine implements Parcelable {
    private final int distance;
    private final int duration;
    private final List<List<TransitStep>> newSteps;

    MassTransitRouteLine(int distance, int duration, List<List<TransitStep>> newSteps) {
        this.distance = distance;
        this.duration = duration;
        this.newSteps = newSteps;
    }

    /** Metres. */
    public int getDistance() {
        return distance;
    }

    /** Seconds. */
    public int getDuration() {
        return duration;
    }

    /** The plan's legs in order; each holds one step, or several alternative buses for the same ride. */
    public List<List<TransitStep>> getNewSteps() {
        return newSteps;
    }

    public static class TransitStep implements Parcelable {
        public enum StepVehicleInfoType {
            ESTEP_WALK,
            ESTEP_BUS
        }

        private final StepVehicleInfoType vehicleType;
        private final BusInfo busInfo;
        private final String instructions;
        private final int distance;
        private final int duration;
        private final LatLng startLocation;
        private final LatLng endLocation;

        TransitStep(StepVehicleInfoType vehicleType, BusInfo busInfo, String instructions, int distance, int duration,
                    LatLng startLocation, LatLng endLocation) {
            this.vehicleType = vehicleType;
            this.busInfo = busInfo;
            this.instructions = instructions;
            this.distance = distance;
            this.duration = duration;
            this.startLocation = startLocation;
            this.endLocation = endLocation;
        }

        public StepVehicleInfoType getVehileType() {
            return vehicleType;
        }

        /** The bus taken; null on a walk. */
        public BusInfo getBusInfo() {
            return busInfo;
        }

        public String getInstructions() {
            return instructions;
        }

        public int getDistance() {
            return distance;
        }

        public int getDuration() {
            return duration;
        }

        public LatLng getStartLocation() {
            return startLocation;
        }

        public LatLng getEndLocation() {
            return endLocation;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(vehicleType.ordinal());
            dest.writeInt(busInfo == null ? 0 : 1);
            if (busInfo != null) {
                dest.writeString(busInfo.getName());
                dest.writeInt(busInfo.getType());
                dest.writeString(busInfo.getDepartureStation());
                dest.writeString(busInfo.getArriveStation());
                dest.writeInt(busInfo.getStopNum());
            }
            dest.writeString(instructions);
            dest.writeInt(distance);
            dest.writeInt(duration);
            writeLatLng(dest, startLocation);
            writeLatLng(dest, endLocation);
        }

        static TransitStep read(Parcel in) {
            StepVehicleInfoType type = StepVehicleInfoType.values()[in.readInt()];
            BusInfo bus = null;
            if (in.readInt() == 1) {
                bus = new BusInfo();
                bus.setName(in.readString());
                bus.setType(in.readInt());
                bus.setDepartureStation(in.readString());
                bus.setArriveStation(in.readString());
                bus.setStopNum(in.readInt());
            }
            String instructions = in.readString();
            int distance = in.readInt();
            int duration = in.readInt();
            LatLng start = readLatLng(in);
            LatLng end = readLatLng(in);
            return new TransitStep(type, bus, instructions, distance, duration, start, end);
        }

        public static final Creator<TransitStep> CREATOR = new Creator<TransitStep>() {
            @Override
            public TransitStep createFromParcel(Parcel in) {
                return read(in);
            }

            @Override
            public TransitStep[] newArray(int size) {
                return new TransitStep[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(distance);
        dest.writeInt(duration);
        dest.writeInt(newSteps.size());
        for (List<TransitStep> group : newSteps) {
            dest.writeInt(group.size());
            for (TransitStep step : group) {
                step.writeToParcel(dest, flags);
            }
        }
    }

    public static final Creator<MassTransitRouteLine> CREATOR = new Creator<MassTransitRouteLine>() {
        @Override
        public MassTransitRouteLine createFromParcel(Parcel in) {
            int distance = in.readInt();
            int duration = in.readInt();
            int groups = in.readInt();
            List<List<TransitStep>> steps = new ArrayList<>(groups);
            for (int i = 0; i < groups; i++) {
                int n = in.readInt();
                List<TransitStep> group = new ArrayList<>(n);
                for (int j = 0; j < n; j++) {
                    group.add(TransitStep.read(in));
                }
                steps.add(group);
            }
            return new MassTransitRouteLine(distance, duration, steps);
        }

        @Override
        public MassTransitRouteLine[] newArray(int size) {
            return new MassTransitRouteLine[size];
        }
    };

    private static void writeLatLng(Parcel dest, LatLng p) {
        dest.writeInt(p == null ? 0 : 1);
        if (p != null) {
            dest.writeDouble(p.latitude);
            dest.writeDouble(p.longitude);
        }
    }

    private static LatLng readLatLng(Parcel in) {
        return in.readInt() == 1 ? new LatLng(in.readDouble(), in.readDouble()) : null;
    }
}

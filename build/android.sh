#!/usr/bin/env bash
# Called by the Maven build (generate-sources): unpacks the support aars' classes,
# makes R with Debian's aapt and builds the native core stand-in from stubs/native.
# Arguments: the build directory (target) and the JDK's java.home.
set -euo pipefail
T=$1 JH=$2
unpack() { # aar folder, classes destination
    for a in "$1"/*.aar; do
        d="${a%.aar}"
        mkdir -p "$d" "$2"
        unzip -qo "$a" -d "$d"
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            if [ -f "$j" ]; then unzip -qo "$j" -d "$2" -x 'META-INF/*'; fi
        done
    done
}
unpack "$T/aar" "$T/classes"
unpack "$T/test-aar" "$T/test-classes"

res=()
for l in design appcompat-v7 recyclerview-v7 transition support-media-compat support-compat; do
    res+=(-S "$T/aar/$l/res")
done
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    --extra-packages android.support.v7.appcompat:android.support.design:android.support.v7.recyclerview:android.support.compat:android.support.mediacompat:android.support.transition \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"

mkdir -p "$T/native"
cc=(gcc -shared -fPIC -I"$JH/include" -I"$JH/include/linux")
"${cc[@]}" -o "$T/native/libg729.so" stubs/native/g729.c
"${cc[@]}" -o "$T/native/libCoreStack.so" stubs/native/CoreStack.c

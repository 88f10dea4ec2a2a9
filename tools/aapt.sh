#!/bin/bash
# Compile Android resources with Debian's aapt:
#  - R.java for the app package and for every AAR package that has resources (--extra-packages)
#  - a resource apk (resources.arsc + compiled xml + AndroidManifest.xml) for Robolectric's binary mode
#  - com/android/tools/test_config.properties on the test class path
# usage: aapt.sh <basedir> <target dir> <app package>
set -euo pipefail
BASEDIR=$1; TARGET=$2; PKG=$3
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AARS=$TARGET/aar/main
GEN=$TARGET/generated-sources/aapt
OUT=$TARGET/aapt
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }
rm -rf "$GEN" "$OUT"; mkdir -p "$GEN" "$OUT"

RES=(-S "$BASEDIR/src/main/res")
ASSETS=()
[ -d "$BASEDIR/src/main/assets" ] && ASSETS+=(-A "$BASEDIR/src/main/assets")
EXTRA=""
if [ -d "$AARS" ]; then
  for d in "$AARS"/*/; do
    d=${d%/}
    [ -f "$d/AndroidManifest.xml" ] || continue
    p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      RES+=(-S "$d/res")
      [ -n "$p" ] && [ "$p" != "$PKG" ] && case ":$EXTRA:" in *":$p:"*) ;; *) EXTRA="${EXTRA:+$EXTRA:}$p";; esac
    fi
    [ -d "$d/assets" ] && ASSETS+=(-A "$d/assets")
  done
fi

set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK" "${RES[@]}" ${ASSETS[@]+"${ASSETS[@]}"} \
  -J "$GEN" ${EXTRA:+--extra-packages "$EXTRA"} \
  -F "$OUT/resources.ap_"
set +x

# Robolectric 4.18.1 (org.robolectric.internal.DefaultManifestFactory) reads exactly these three keys
mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$PKG
PROPS
echo "aapt: R for $PKG${EXTRA:+:$EXTRA}"

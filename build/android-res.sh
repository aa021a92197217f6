#!/bin/bash
# Unpacks the AAR and apklib dependencies (classes onto the class path, res for aapt) and runs
# Debian's aapt over the app's res and theirs: R classes and the resources .ap_ that Robolectric reads.
set -e
T="$1"; B="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$T/aars" "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/apklib"
for kind in main test; do
  dest="$T/classes"; [ "$kind" = test ] && dest="$T/test-classes"
  for f in "$T/aar-files/$kind"/*.aar; do
    [ -e "$f" ] || continue
    n="$(basename "$f" .aar)"
    [ -d "$T/aars/$n" ] && continue
    unzip -qo "$f" -d "$T/aars/$n"
    for j in "$T/aars/$n/classes.jar" "$T/aars/$n"/libs/*.jar; do
      [ -e "$j" ] || continue
      unzip -qo "$j" -x 'META-INF/*' -d "$dest" || [ $? -eq 11 ]
    done
  done
done
for f in "$T/aar-files/main"/*.apklib; do
  [ -e "$f" ] || continue
  [ -d "$T/apklib/pulltorefresh" ] || unzip -qo "$f" -d "$T/apklib/pulltorefresh"
done
args=(-S "$B/src/main/res")
for d in "$T"/aars/*/res "$T"/apklib/*/res; do
  [ -d "$d" ] && [ -n "$(ls -A "$d")" ] && args+=(-S "$d")
done
[ -d "$B/src/main/assets" ] && args+=(-A "$B/src/main/assets")
pkgs=android.support.v7.appcompat:android.support.design:android.support.compat:android.support.transition:android.support.v7.recyclerview:android.support.v7.cardview:android.support.mediacompat:android.support.coordinatorlayout:android.support.fragment:android.support.coreui:android.support.coreutils:cn.bingoogolapple.refreshlayout:com.handmark.pulltorefresh.library:de.hdodenhof.circleimageview:pl.tajchert.waitingdots
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk \
  "${args[@]}" -J "$T/generated-sources/r" --extra-packages "$pkgs" -F "$T/resources.ap_"

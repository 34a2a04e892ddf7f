#!/bin/bash
# Make AAR res/ (written for aapt2 and a newer framework) digestible for Debian's aapt v1 and its
# API 29 framework-res.apk. Edits the copies under target/android/res only.  usage: filter-res.sh <dir>
set -euo pipefail
DIR=$1
# 1. resource directories qualified for API 30+ (values-v31, color-v31, drawable-v33, ...) use
#    framework resources that API 29 lacks (e.g. @android:color/system_neutral1_600); drop them:
#    at run time the API <= 29 alternatives are used, as on an Android 10 device
find "$DIR" -mindepth 2 -maxdepth 2 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
# 2. aapt2-only syntax
find "$DIR" -name '*.xml' -print0 | xargs -0 perl -0777 -i -e '
  my %macro;
  for my $f (grep { m{/values[^/]*/[^/]*\.xml$} } @ARGV) {           # <macro> table (material 1.12)
    open my $h, "<", $f or die; local $/; my $t = <$h>; close $h;
    while ($t =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}gs) { $macro{$1} = $2; }
  }
  while (<>) {
    my $values = ($ARGV =~ m{/values[^/]*/[^/]*\.xml$});
    s{^[ \t]*<macro\s+name="[^"]+"\s*>.*?</macro>[ \t]*\n?}{}gms;      # aapt v1 has no macros:
    s{\@macro/([A-Za-z0-9_.]+)}{ exists $macro{$1} ? $macro{$1} : "\@macro/$1" }ge;   # inline them
    s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;          # <id/> short form
    s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>}{<attr name="$1"/>}g;     # no format on
    s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>}{<attr name="$1"/>}g;     # android: attrs
    s{<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%p?)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;  # 30%
    s{<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+)\s*</dimen>}{<item name="$1" type="dimen" format="float">$2</item>}g;  # unitless dimen
    s{"\@id/}{"\@+id/}g unless $values;                                  # ids defined in other files
    print;
  }
'

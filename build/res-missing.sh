#!/bin/bash
# Lists the resources that source files name (R.<type>.<name>, or a holder class from
# build/holders.txt / build/pinned-holders.txt) but that the merged table does not have yet, as
# "<type>/<name>  <file>". A helper tool, not part of the build.
# usage: build/res-missing.sh <build dir, e.g. target-NAME> <file or directory>...
set -euo pipefail
BASE=$(cd "$(dirname "$0")/.." && pwd)
T=$1; shift
RTXT=$T/android/R.txt
[ -f "$RTXT" ] || { echo "no $RTXT: build first" >&2; exit 1; }
{ grep -v '^ *#' "$BASE/build/holders.txt" | grep .
  # first-commit holders: the type is the one their ids carry (see gen-public.sh)
  grep -v '^ *#' "$BASE/build/pinned-holders.txt" | grep . | while read -r f; do
    c=${f#src/main/java/}; c=${c%.java}; c=${c//\//.}
    b=$(grep -m1 -oE '0x7f[0-9a-fA-F]{6}|\b21[34][0-9]{7}\b' "$BASE/$f" | head -1 || true)
    [ -n "$b" ] || continue
    case $(( (b >> 16) & 255 )) in 3) t=array;; 8) t=drawable;; 10) t=id;; 11) t=integer;; 15) t=menu;;
      16) t=mipmap;; 18) t=raw;; 19) t=string;; *) continue;; esac
    echo "$c $t"
  done
} > "$T/android/holder-types.txt"
find "$@" -name '*.kt' -o -name '*.java' | perl -e '
  my ($types, $rtxt) = @ARGV; my (%type, %have, %seen);
  open my $h, "<", $types or die; while (<$h>) { my ($c, $t) = split; $type{$c} = $t } close $h;
  open my $r, "<", $rtxt or die; while (<$r>) { $have{"$1/$2"} = 1 if /^int(?:\[\])? (\S+) (\S+)/ } close $r;
  while (my $f = <STDIN>) {
    chomp $f; open my $s, "<", $f or die; local $/; my $src = <$s>; close $s;
    my %imp;   # simple name -> type, from the imports of this file
    while ($src =~ /^import\s+([\w.]+)\.(\w+)(?:\s+as\s+(\w+))?\s*;?\s*$/mg) { $imp{$3 // $2} = $type{"$1.$2"} if $type{"$1.$2"} }
    my @refs;
    push @refs, ["$1/$2"] while $src =~ /\bR\.(\w+)\.(\w+)/g;
    while ($src =~ /(?<![\w.])((?:[a-z]\w*\.)*)([A-Z]\w*)\.([a-z_]\w*)\b/g) {
      my ($p, $c, $n) = ($1, $2, $3); my $t = $p ? $type{"$p$c" =~ s/\.$//r} // $type{substr($p,0,-1).".$c"} : $imp{$c};
      push @refs, ["$t/$n"] if $t;
    }
    for (@refs) { my $k = $_->[0]; next if $have{$k} || $seen{"$k $f"}++; print "$k  $f\n" }
  }' "$T/android/holder-types.txt" "$RTXT" | sort -u

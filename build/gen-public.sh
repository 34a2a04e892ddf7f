#!/bin/bash
# Pins the resource ids that the first commit's holder classes (build/pinned-holders.txt) give:
# writes <out>/values/public.xml with one <public type= name= id=/> per holder name that exists in
# the merged table of a first, unpinned aapt run (aapt v1 fails on a <public> name that is not
# defined; it puts the other entries of a type into the free slots, in their usual order). Pinned
# ids are also declared as <item type="id">, since aapt makes @+id ids only after applying <public>.
# Reports per holder how many names exist. Fails when two holders disagree on a name or an id.
# usage: gen-public.sh <project basedir> <unpinned R.txt> <out res dir>
set -euo pipefail
BASE=$1; RTXT=$2; OUT=$3
rm -rf "$OUT"; mkdir -p "$OUT/values"
grep -v '^ *#' "$BASE/build/pinned-holders.txt" | grep . | sed "s|^|$BASE/|" \
| perl -e '
  # type byte of the original table (0x7fTTEEEE) -> resource type
  my %type = (0x03 => "array", 0x08 => "drawable", 0x0a => "id", 0x0b => "integer",
              0x0f => "menu", 0x10 => "mipmap", 0x12 => "raw", 0x13 => "string");
  my ($rtxt, $out) = @ARGV; my (%have, %pin, %byid, @rep, $bad);
  open my $r, "<", $rtxt or die "$rtxt: $!";
  while (<$r>) { $have{"$1/$2"} = 1 if /^int (\S+) (\S+) 0x/ }
  while (my $f = <STDIN>) {
    chomp $f; open my $h, "<", $f or die "$f: $!"; local $/; my $src = <$h>; close $h;
    $src =~ s{/\*.*?\*/}{}gs; $src =~ s{//[^\n]*}{}g;            # no comments
    my ($n, $ok) = (0, 0);
    while ($src =~ /\b([A-Za-z_]\w*)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;/g) {
      my ($name, $v) = ($1, $2); $v = hex($v) if $v =~ /^0x/i;
      my $t = $type{($v >> 16) & 0xff} or die "$f: $name = $v: unknown type byte\n";
      my $key = "$t/$name"; $n++;
      if (exists $pin{$key} && $pin{$key} != $v) { warn "$f: $key pinned twice: $pin{$key} and $v\n"; $bad = 1 }
      if (exists $byid{$v} && $byid{$v} ne $key) { warn "$f: id $v for $key and $byid{$v}\n"; $bad = 1 }
      $pin{$key} = $v; $byid{$v} = $key;
      $ok++ if $have{$key};
    }
    (my $rel = $f) =~ s{.*/src/main/java/}{};
    push @rep, sprintf("%s %d/%d", $rel, $ok, $n);
  }
  exit 1 if $bad;
  open my $o, ">", "$out/values/public.xml" or die; print $o "<resources>\n";
  my $k = 0;
  for my $key (sort { $pin{$a} <=> $pin{$b} } keys %pin) {
    next unless $have{$key}; my ($t, $name) = split m{/}, $key;
    # ids that only layouts make (@+id/x) are not yet defined when aapt applies <public>: declare them
    print $o "  <item type=\"id\" name=\"$name\"/>\n" if $t eq "id";
    printf $o "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", $t, $name, $pin{$key}; $k++;
  }
  print $o "</resources>\n"; close $o;
  printf "gen-public.sh: %d of %d holder names pinned (the rest are not resources yet); names that exist/all: %s\n",
    $k, scalar(keys %pin), join(", ", @rep);
' "$RTXT" "$OUT"

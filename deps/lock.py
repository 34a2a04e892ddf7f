#!/usr/bin/env python3
"""Flatten the Android dependency graph of deps/seed.xml into pom.xml (a lock).

Why: Maven cannot resolve AndroidX/Material graphs as published:
  * many POMs name AAR dependencies without <type>aar</type> (Maven then asks for a .jar that does not exist),
  * Gradle publishes strict versions as exact ranges [x,x] that conflict under Maven's nearest-wins,
  * Gradle picks the highest version of each module, Maven the nearest.
So: let Maven *collect* the graph of the seed (dependency:tree -Dverbose needs only POMs),
pin Gradle's choice (highest version) into the seed until Maven agrees, then write every
selected node as a direct dependency with the right type and <exclusions>*:*</exclusions>
between the LOCK markers of pom.xml. Re-run after editing deps/seed.xml.
"""
import os, re, subprocess, sys, xml.etree.ElementTree as ET

HERE = os.path.dirname(os.path.abspath(__file__))
ROOT = os.path.dirname(HERE)
SEED = os.path.join(HERE, 'seed.xml')
POM = os.path.join(ROOT, 'pom.xml')
TREE = os.path.join(ROOT, 'target', 'deps-tree.txt')
REPO = os.path.expanduser(os.environ.get('M2_REPO', '~/.m2/repository'))
MVN = ['mvn', '-q', '-B'] + sys.argv[1:]          # e.g. -o

def vkey(v):
    out = []
    for t in re.split(r'[.\-]', v):
        if t.isdigit():
            out.append((2, int(t), ''))
        else:
            q = t.lower()
            rank = 1 if q in ('', 'final', 'ga', 'release') else {'alpha': -4, 'beta': -3, 'rc': -2, 'cr': -2}.get(re.sub(r'\d+$', '', q), -1)
            num = re.search(r'(\d+)$', q)
            out.append((rank, int(num.group(1)) if num else 0, q))
    while out and out[-1][0] == 2 and out[-1][1] == 0:
        out.pop()
    return out

LINE = re.compile(r'^([| +\\-]*)(\()?([^ ()]+)(.*)$')

def parse_tree():
    nodes = []
    for raw in open(TREE):
        m = LINE.match(raw.rstrip('\n'))
        if not m:
            continue
        prefix, omitted, coord, rest = m.groups()
        parts = coord.split(':')
        if len(parts) == 4:          # root line g:a:packaging:v
            continue
        if len(parts) == 5:
            g, a, t, v, s = parts; c = ''
        else:
            g, a, t, c, v, s = parts[:6]
        nodes.append(dict(g=g, a=a, t=t, c=c, v=v, s=s, omitted=bool(omitted), depth=len(prefix) // 3, rest=rest))
    return nodes

def run_tree():
    os.makedirs(os.path.dirname(TREE), exist_ok=True)
    subprocess.run(MVN + ['-f', SEED, 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree',
                          '-Dverbose', '-DoutputFile=' + TREE], check=True)
    return parse_tree()

def set_pins(pins):
    txt = open(SEED).read()
    body = ''.join('      <dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>%s</dependency>\n'
                   % (g, a, v, '' if t == 'jar' else '<type>%s</type>' % t) for (g, a, t), v in sorted(pins.items()))
    txt = re.sub(r'(<!-- GENERATED-PINS:BEGIN -->\n)(.*?)(\s*<!-- GENERATED-PINS:END -->)',
                 lambda m: m.group(1) + body.rstrip('\n') + m.group(3), txt, flags=re.S)
    open(SEED, 'w').write(txt)

def pom_info(g, a, v):
    path = os.path.join(REPO, g.replace('.', '/'), a, v, '%s-%s.pom' % (a, v))
    root = ET.parse(path).getroot()
    ns = {'m': 'http://maven.apache.org/POM/4.0.0'}
    packaging = root.findtext('m:packaging', 'jar', ns).strip()
    deps = [d.findtext('m:artifactId', '', ns) for d in root.findall('m:dependencies/m:dependency', ns)]
    return packaging, deps

def main():
    # existing generated pins are kept: they are the result of the last fixpoint
    txt = open(SEED).read()
    pins = {}
    for g, a, v, t in re.findall(r'<groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId><version>([^<]+)</version>(?:<type>([^<]+)</type>)?</dependency>',
                                 txt.split('GENERATED-PINS:BEGIN')[1].split('GENERATED-PINS:END')[0]):
        pins[(g, a, t or 'jar')] = v
    for rnd in range(10):
        nodes = run_tree()
        best, chosen, types = {}, {}, {}
        for n in nodes:
            k = (n['g'], n['a'])
            types.setdefault(k, set()).add(n['t'])
            if k not in best or vkey(n['v']) > vkey(best[k]):
                best[k] = n['v']
            if not n['omitted']:
                chosen.setdefault(k, set()).add(n['v'])
        diff = {k: v for k, v in best.items() if chosen.get(k, set()) - {v} or v not in chosen.get(k, set())}
        direct = {(n['g'], n['a']) for n in nodes if n['depth'] == 1 and not n['omitted'] and n['v'] != best[(n['g'], n['a'])]}
        if set(diff) & direct:
            sys.exit('raise these direct dependencies in deps/seed.xml: %s' % ', '.join('%s:%s:%s' % (k + (diff[k],)) for k in sorted(set(diff) & direct)))
        if not diff:
            break
        print('round %d: pinning to the highest requested version: %s' % (rnd, ', '.join('%s:%s:%s' % (k + (v,)) for k, v in sorted(diff.items()))))
        for k, v in diff.items():
            for t in types[k] | {'jar', 'aar'}:
                pins[k + (t,)] = v
        set_pins(pins)
    else:
        sys.exit('no fixpoint')
    # one entry per selected node; scope: the widest Maven gave it (runtime counts as compile)
    rank = {'compile': 3, 'runtime': 3, 'provided': 2, 'system': 2, 'test': 1}
    sel = {}
    for n in nodes:
        if n['omitted']:
            continue
        k = (n['g'], n['a'], n['c'])
        s = 'compile' if n['s'] == 'runtime' else n['s']
        if k not in sel or rank[s] > rank[sel[k]['s']]:
            sel[k] = dict(n, s=s)
    lines, skipped = [], []
    for (g, a, c), n in sorted(sel.items()):
        packaging, deps = pom_info(g, a, n['v'])
        if packaging == 'pom':
            skipped.append('%s:%s (pom)' % (g, a)); continue
        if (a + '-android') in deps or (a + '-jvm') in deps:
            skipped.append('%s:%s (multiplatform root: metadata only, its -android/-jvm part is locked)' % (g, a)); continue
        t = 'aar' if packaging == 'aar' else 'jar'
        extra = ('<type>aar</type>' if t == 'aar' else '') + ('<classifier>%s</classifier>' % c if c else '') + \
                ('' if n['s'] == 'compile' else '<scope>%s</scope>' % n['s'])
        lines.append('    <dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>%s<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>'
                     % (g, a, n['v'], extra))
    pom = open(POM).read()
    pom = re.sub(r'(<!-- LOCK:BEGIN[^\n]*\n)(.*?)(\s*<!-- LOCK:END -->)',
                 lambda m: m.group(1) + '\n'.join(lines) + m.group(3), pom, flags=re.S)
    open(POM, 'w').write(pom)
    print('locked %d dependencies into pom.xml; skipped: %s' % (len(lines), '; '.join(skipped)))

main()

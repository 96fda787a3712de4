#!/usr/bin/env python3
"""Flatten the dependencies named in deps.txt into deps.lock.xml (a parent POM).

Why: AndroidX POMs are written for Gradle. They pin versions with hard ranges
([1.7.1]) that Maven cannot reconcile, and they name many AARs without
<type>aar</type>, so Maven looks for a .jar that does not exist. This script
lets Maven collect the graph (POMs only), pins every artifact to the highest
version seen anywhere in it (as Gradle would), repeats until nothing moves,
then writes every node as a direct dependency with its real type (from its
POM's packaging) and <exclusions>*:*</exclusions>, so the build itself does
no transitive resolution at all.

deps.txt lines:  SCOPE group:artifact[:version]   (SCOPE: compile|runtime|provided|test)
                 bom group:artifact:version         (imported while collecting)
                 pin group:artifact:version         (force a version; artifact may have *)
                 exclude group:artifact             (left out of the lock: not served, or a clash)
Run it after editing deps.txt:  python3 tools/lock-deps.py   (needs mvn on PATH)
"""
import fnmatch, os, re, subprocess, sys, xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
WORK = os.path.join(ROOT, 'target', 'lock')
M2 = os.path.expanduser('~/.m2/repository')
DEP_PLUGIN = 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1'
SCOPES = ['compile', 'provided', 'runtime', 'test']

def vkey(v):
    return [(0, int(x), '') if x.isdigit() else (-1, 0, x) for x in re.split(r'[.\-]', v)]

def newer(a, b):
    return vkey(a) > vkey(b)

direct, boms, pins, excluded = [], [], {}, set()
for line in open(os.path.join(ROOT, 'deps.txt')):
    line = line.split('#')[0].strip()
    if not line:
        continue
    kind, coord = line.split()
    parts = coord.split(':')
    if kind == 'bom':
        boms.append(parts)
    elif kind == 'exclude':
        excluded.add((parts[0], parts[1]))
    elif kind == 'pin':
        pins[(parts[0], parts[1])] = parts[2]
    elif kind in SCOPES:
        direct.append((kind, parts))
    else:
        sys.exit('deps.txt: unknown kind ' + kind)
forced = {k: v for k, v in pins.items() if '*' not in k[1]}
pattern_pins = {k: v for k, v in pins.items() if '*' in k[1]}
pins = dict(forced)

def dep_xml(g, a, v=None, t=None, scope=None, excl=False, indent='      '):
    x = f'{indent}<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>'
    if v: x += f'<version>{v}</version>'
    if t and t != 'jar': x += f'<type>{t}</type>'
    if scope and scope != 'compile': x += f'<scope>{scope}</scope>'
    if excl: x += '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
    return x + '</dependency>\n'

def collect():
    os.makedirs(WORK, exist_ok=True)
    dm = ''.join(dep_xml(g, a, v, 'pom', 'import') for g, a, v in boms)
    for (g, a), v in sorted(pins.items()):
        dm += dep_xml(g, a, v) + dep_xml(g, a, v, 'aar')
    deps = ''.join(dep_xml(p[0], p[1], p[2] if len(p) > 2 else None, None, s) for s, p in direct)
    open(os.path.join(WORK, 'pom.xml'), 'w').write(f'''<project><modelVersion>4.0.0</modelVersion>
  <groupId>lock</groupId><artifactId>lock</artifactId><version>0</version><packaging>pom</packaging>
  <dependencyManagement><dependencies>
{dm}  </dependencies></dependencyManagement>
  <dependencies>
{deps}  </dependencies>
</project>''')
    out = subprocess.run(['mvn', '-B', '-f', os.path.join(WORK, 'pom.xml'), DEP_PLUGIN + ':tree',
                          '-Dverbose', '-DoutputFile=' + os.path.join(WORK, 'tree.txt')],
                         capture_output=True, text=True).stdout
    open(os.path.join(WORK, 'mvn.log'), 'w').write(out)
    return out

def pom_of(g, a, v):
    p = os.path.join(M2, g.replace('.', '/'), a, v, f'{a}-{v}.pom')
    try:
        return ET.parse(p).getroot()
    except Exception:
        return None

def text(el, tag):
    x = el.find('{http://maven.apache.org/POM/4.0.0}' + tag)
    if x is None: x = el.find(tag)
    return x.text.strip() if x is not None and x.text else None

def constraints(g, a, v):
    # a POM published by Gradle carries its alignment constraints (e.g. "all of
    # androidx.lifecycle at 2.8.3") as <dependencyManagement>; Maven ignores them
    p = os.path.join(M2, g.replace('.', '/'), a, v, f'{a}-{v}.pom')
    if not os.path.exists(p) or 'published-with-gradle-metadata' not in open(p).read():
        return []
    out = []
    for d in re.findall(r'<dependency>(.*?)</dependency>', ''.join(re.findall(
            r'<dependencyManagement>(.*?)</dependencyManagement>', open(p).read(), re.S)), re.S):
        f = dict(re.findall(r'<(groupId|artifactId|version|scope)>([^<]+)<', d))
        if f.get('scope') != 'import' and 'version' in f:
            out.append(((f['groupId'], f['artifactId']), f['version'].strip('[]')))
    return out

NODE = re.compile(r'([\w.\-]+):([\w.\-]+):(\w+):(?:([\w.\-]+):)?([\w.\-]+):(compile|runtime|provided|test|system)')
for rnd in range(1, 40):
    out = collect()
    flat = re.sub(r'\[ERROR\] ?', '', out.replace('\n', ''))
    m = re.search(r'Could not resolve version conflict among \[(.*)\] -> \[Help', flat)
    if m:  # two hard ranges clash: pin the clashing artifact to the highest one named
        for chain in m.group(1).split(', '):
            g, a, t, v = re.match(r'([\w.\-]+):([\w.\-]+):(\w+):(.*)', chain.split(' -> ')[-1]).groups()
            v = v.strip('[]()').split(',')[-1]
            if (g, a) not in forced and ((g, a) not in pins or newer(v, pins[(g, a)])):
                pins[(g, a)] = v
        print(f'round {rnd}: range clash, pinned', flush=True)
        continue
    if 'BUILD SUCCESS' not in out:
        sys.exit('maven failed, see ' + os.path.join(WORK, 'mvn.log'))
    seen, chosen, edges, stack = {}, {}, set(), []
    for line in open(os.path.join(WORK, 'tree.txt')):
        n = NODE.search(line)
        if not n or n.group(1) == 'lock':
            continue
        g, a, t, c, v, s = n.groups()
        depth = n.start() // 3
        del stack[depth - 1:]
        if stack:
            edges.add((stack[-1], (g, a)))
        stack.append((g, a))
        if (g, a) not in seen or newer(v, seen[(g, a)]):
            seen[(g, a)] = v
        if '(' not in line[:line.find(g)]:  # not an omitted node
            chosen[(g, a, t, c)] = (v, s)
    grouped = {k: v for k in seen if k not in forced
               for (g, a), v in pattern_pins.items() if k[0] == g and fnmatch.fnmatch(k[1], a)}
    if grouped:
        forced.update(grouped)
        pins.update(grouped)
        print(f'round {rnd}: pinned {len(grouped)} by pattern', flush=True)
        continue
    chosen_v = {}
    for (g, a, t, c), (v, s) in chosen.items():
        if (g, a) not in chosen_v or newer(chosen_v[(g, a)], v):
            chosen_v[(g, a)] = v
    want = dict(seen)
    for (g, a), v in chosen_v.items():
        for k, cv in constraints(g, a, v):
            if k in want and newer(cv, want[k]):
                want[k] = cv
    moved = {k: want[k] for k, v in chosen_v.items() if k not in forced and newer(want[k], v)}
    if not moved:
        break
    pins.update(moved)
    print(f'round {rnd}: raised {len(moved)} to the highest version seen', flush=True)
else:
    sys.exit('no fixpoint')

rank = {s: i for i, s in enumerate(['compile', 'provided', 'runtime', 'test'])}
final = {}
for (g, a, t, c), (v, s) in chosen.items():
    pom = pom_of(g, a, v)
    packaging = text(pom, 'packaging') if pom is not None else None
    if packaging == 'pom' or (g, a) in excluded:
        continue
    typ = 'aar' if (packaging == 'aar' or t == 'aar') else t
    # a Kotlin-multiplatform root (ui, material3, lifecycle-runtime, ...) holds only
    # metadata; its POM names the -android / -jvm artifact that has the classes
    if pom is not None and re.search(rf'<artifactId>{re.escape(a)}-(android|jvm)</artifactId>', open(
            os.path.join(M2, g.replace('.', '/'), a, v, f'{a}-{v}.pom')).read()):
        continue
    key = (g, a, c)
    if key in final and rank[final[key][2]] <= rank[s]:
        continue
    final[key] = (v, typ, s)

# order: every artifact before the ones it depends on (aapt gives the first -S precedence)
order, done, parents = [], set(), {}
for p, ch in sorted(edges):
    parents.setdefault(ch, []).append(p)
def visit(k, path=()):
    if k in done or k in path:
        return
    for p in parents.get(k, []):
        visit(p, path + (k,))
    done.add(k)
    order.append(k)
for k in sorted({(g, a) for g, a, c in final}):
    visit(k)
pos = {k: i for i, k in enumerate(order)}
body = ''
for (g, a, c), (v, t, s) in sorted(final.items(), key=lambda kv: (pos[kv[0][:2]], kv[0])):
    cls = f'<classifier>{c}</classifier>' if c else ''
    body += dep_xml(g, a, v, t, s, True).replace('</version>', '</version>' + cls, 1)
open(os.path.join(ROOT, 'deps.lock.xml'), 'w').write(f'''<?xml version="1.0" encoding="UTF-8"?>
<!-- GENERATED by tools/lock-deps.py from deps.txt: do not edit by hand. -->
<project xmlns="http://maven.apache.org/POM/4.0.0">
  <modelVersion>4.0.0</modelVersion>
  <groupId>local</groupId>
  <artifactId>deps-lock</artifactId>
  <version>0</version>
  <packaging>pom</packaging>
  <dependencies>
{body}  </dependencies>
</project>
''')
# check that every file is served (a partial mirror may lack a version: then pin another)
out = subprocess.run(['mvn', '-B', '-f', os.path.join(ROOT, 'deps.lock.xml'), DEP_PLUGIN + ':resolve'],
                     capture_output=True, text=True).stdout
open(os.path.join(WORK, 'resolve.log'), 'w').write(out)
missing = re.findall(r'Could not find artifact (\S+)', out) + re.findall(r'The POM for (\S+) is missing', out)
m = re.search(r'could not be resolved: (.*?): Could not', out)
if m:
    missing += m.group(1).split(', ')
if 'BUILD SUCCESS' not in out:
    print('NOT SERVED (add a pin line to deps.txt):\n  ' + '\n  '.join(sorted(set(missing))))
print(f'wrote deps.lock.xml: {len(final)} dependencies, '
      f'{sum(1 for v in final.values() if v[1] == "aar")} of them AARs')

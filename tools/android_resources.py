#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied to target/aars onto the class path (target/classes) and
packages the app's resources with theirs through Debian's aapt (API 29 framework-res) into the
resource APK and the R classes that Robolectric and the compilers use."""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.getcwd()
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# R classes the first commit holds: their ids are pinned through public.xml, aapt must not write them
TREE_R = ['src/main/java/com/RalroBex/common/R.java', 'src/main/java/com/RalroBex/setup/R.java',
          'src/main/java/androidx/recyclerview/R.java']


def unpack_aars():
    libs = []
    for aar in sorted(glob.glob(os.path.join(T, 'aars', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(T, 'aar', name)
        if not os.path.isdir(dest):
            zipfile.ZipFile(aar).extractall(dest)
            for jar in [os.path.join(dest, 'classes.jar')] + glob.glob(os.path.join(dest, 'libs', '*.jar')):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for member in z.namelist():
                            if not member.startswith('META-INF/') or member.endswith('.kotlin_module'):
                                z.extract(member, os.path.join(T, 'classes'))
        manifest = open(os.path.join(dest, 'AndroidManifest.xml'), encoding='utf-8').read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        libs.append((name, dest, package))
    return libs


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x0101\w+ android:attr/(\w+)', out))


VERSION_DIR = re.compile(r'-v(\d+)(-|$)')


def prepare(src, dest, known, macros_out):
    """Copies one library's res, dropping what API 29's aapt can't read."""
    macros = {}
    for path in glob.glob(os.path.join(src, 'values*', '*.xml')):
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding='utf-8').read()):
            macros[m.group(1)] = m.group(2).strip()
    for d in sorted(os.listdir(src)):
        v = VERSION_DIR.search(d)
        if v and int(v.group(1)) > 29:
            continue
        os.makedirs(os.path.join(dest, d), exist_ok=True)
        for f in os.listdir(os.path.join(src, d)):
            s, t = os.path.join(src, d, f), os.path.join(dest, d, f)
            if not f.endswith('.xml'):
                shutil.copyfile(s, t)
                continue
            x = open(s, encoding='utf-8').read()
            x = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], x)
            x = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', x)
            # framework attributes that API 29 lacks
            x = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                       lambda m: '' if m.group(1) not in known else m.group(0), x)
            # a styleable's entry for such an attribute becomes an app attribute of the same field name
            # (e.g. ColorStateListItem_android_lStar, read by androidx.core), which no XML sets
            x = re.sub(r'\s*<attr (format="[^"]*" )?name="android:(\w+)"[^>]*?(/>|>.*?</attr>)',
                       lambda m: f'<attr name="android_{m.group(2)}" format="float"/>' if m.group(2) not in known
                       else re.sub(r'\s*format="[^"]*"', '', m.group(0)), x, flags=re.S)
            x = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', x)
            x = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: '' if m.group(1) not in known else m.group(0), x)
            if d.startswith('values'):
                x = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe_styleable, x, flags=re.S)
                x = re.sub(r'(<dimen name="[^"]+">)([\d.]+)%(</dimen>)', r'\1\2dp\3', x)  # aapt1 takes no fraction
            open(t, 'w', encoding='utf-8').write(x)


def dedupe_styleable(m):
    seen = set()
    def one(a):
        if a.group(1) in seen:
            return ''
        seen.add(a.group(1))
        return a.group(0)
    return re.sub(r'\s*<attr (?:format="[^"]*" )?name="([^"]+)"[^>]*?(/>|>.*?</attr>)', one, m.group(0), flags=re.S)


def public_xml(path):
    lines = []
    for f in TREE_R:
        kind = None
        for line in open(f, encoding='utf-8'):
            m = re.search(r'static final class (\w+)', line)
            if m:
                kind = m.group(1)
            m = re.search(r'public static int (\w+)\s*=\s*(\d+);', line)
            if m and kind != 'styleable':
                name = m.group(1).replace('_', '.') if kind == 'style' else m.group(1)
                lines.append(f'  <public type="{kind}" name="{name}" id="0x{int(m.group(2)):08x}"/>')
    open(path, 'w').write('<resources>\n' + '\n'.join(sorted(set(lines))) + '\n</resources>\n')
    return set(re.findall(r'type="id" name="(\w+)"', '\n'.join(lines)))


def missing_ids(dirs, path, public_ids):
    used, defined = set(), set()
    for d in dirs:
        for f in glob.glob(os.path.join(d, '*', '*.xml')):
            x = open(f, encoding='utf-8').read()
            used |= set(re.findall(r'"@id/([\w.]+)"', x))
            defined |= set(re.findall(r'"@\+id/([\w.]+)"', x))
            defined |= set(re.findall(r'<item[^>]*type="id"[^>]*name="([\w.]+)"', x))
            defined |= set(re.findall(r'<item[^>]*name="([\w.]+)"[^>]*type="id"', x))
    ids = ''.join(f'  <item type="id" name="{i}"/>\n' for i in sorted(used | public_ids))
    open(path, 'w').write(f'<resources>\n{ids}</resources>\n')


def stage_sources(excludes):
    """Links src/main/java into target/main-java, less the sources left out of the build."""
    import fnmatch
    dest = os.path.join(T, 'main-java')
    shutil.rmtree(dest, ignore_errors=True)
    globs = [g.strip() for g in excludes.split(',') if g.strip()]
    for d, _, files in os.walk('src/main/java'):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), 'src/main/java')
            if not any(fnmatch.fnmatch(rel, g) for g in globs):
                out = rel
                if f.endswith('.java'):  # kotlinc finds Java sources by their package's path
                    package = re.search(r'^package ([\w.]+);', open(os.path.join(d, f), encoding='utf-8').read(), re.M)
                    out = os.path.join(package.group(1).replace('.', '/'), f)
                os.makedirs(os.path.join(dest, os.path.dirname(out)), exist_ok=True)
                os.link(os.path.join(d, f), os.path.join(dest, out))


def main():
    stage_sources(sys.argv[1] if len(sys.argv) > 1 else '')
    libs = unpack_aars()
    stamp = os.path.join(T, 'resources.ap_')
    known = framework_attrs()
    res_dirs = [os.path.join(ROOT, 'src/main/res')]
    packages = []
    for name, dest, package in libs:
        if os.path.isdir(os.path.join(dest, 'res')) and os.listdir(os.path.join(dest, 'res')):
            out = os.path.join(T, 'aar-res2', name)
            if not os.path.isdir(out):
                prepare(os.path.join(dest, 'res'), out, known, None)
            res_dirs.append(out)
        if package not in packages and package != 'androidx.recyclerview':
            packages.append(package)
    gen = os.path.join(T, 'res-gen', 'values')
    os.makedirs(gen, exist_ok=True)
    missing_ids(res_dirs, os.path.join(gen, 'ids.xml'), public_xml(os.path.join(gen, 'public.xml')))
    r_dir = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    os.makedirs(os.path.join(T, 'assets'), exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', 'src/main/AndroidManifest.xml',
           '-I', FRAMEWORK, '-J', r_dir, '-F', stamp, '--extra-packages', ':'.join(packages)]
    for d in res_dirs[:1] + [os.path.dirname(gen)] + res_dirs[1:]:
        cmd += ['-S', d]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stderr[-20000:])
        sys.exit(1)
    os.makedirs(os.path.join(T, 'classes', 'com', 'android', 'tools'), exist_ok=True)
    with open(os.path.join(T, 'classes', 'com', 'android', 'tools', 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={ROOT}/src/main/AndroidManifest.xml\n'
                f'android_merged_assets={T}/assets\n'
                f'android_resource_apk={stamp}\n'
                'android_custom_package=com.ralroBex.dealder\n')


if __name__ == '__main__':
    main()

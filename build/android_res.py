#!/usr/bin/env python3
"""Unpacks the library AARs that Maven copied to target/aars, links the app's and the libraries' res/
with Debian's aapt (v1) and writes Robolectric's test_config.properties. Run by Maven in generate-sources.

- Pre-androidx libraries (android.support.*) are rewritten to androidx by build/Jetify.java first.
- Each classes.jar (and libs/*.jar) is unpacked into target/classes (androidx.test's into target/test-classes).
- aapt v1 cannot read a few newer constructs in library res; the unpacked copies are rewritten (see fix_res).
- The app's R.java is given (src/main/java); aapt writes com.base.R and each library's R into target/generated-sources/r.
"""
import glob, os, re, shutil, subprocess, zipfile

T = 'target'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
GEN = os.path.join(T, 'generated-sources', 'r')
APP_PACKAGE = 'com.jalvano.bbh'


def unpack(aar, dest):
    shutil.rmtree(dest, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)


def uses_support_library(jar):
    if not os.path.exists(jar):
        return False
    with zipfile.ZipFile(jar) as z:
        return any(b'android/support/' in z.read(n) for n in z.namelist() if n.endswith('.class'))


def unpack_classes(jar, out):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if not n.endswith('/') and n != 'META-INF/MANIFEST.MF':
                z.extract(n, out)


def fix_res(res):
    """Rewrites what aapt v1 rejects: <macro>, <id name=x/>, format= on android: attrs, percent dimens,
    @id/ references outside values and the API 31+ variants."""
    for d in glob.glob(os.path.join(res, '*-v3[1-9]*')):  # API 31+ variants name framework colours aapt v1 lacks
        shutil.rmtree(d)
    macros = {}
    for f in glob.glob(os.path.join(res, 'values*', '*.xml')):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
            macros[name] = value.strip()
    for f in glob.glob(os.path.join(res, '**', '*.xml'), recursive=True):
        s = open(f, encoding='utf-8').read()
        o = s
        s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
        s = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
        s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', s)
        s = re.sub(r'<attr format="[^"]*"\s+(name="android:)', r'<attr \1', s)
        s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', s)
        if '/values' not in f:
            s = s.replace('"@id/', '"@+id/')
        if '@android:color/system_' in s:
            os.remove(f)
            continue
        if s != o:
            open(f, 'w', encoding='utf-8').write(s)


def lstar_apk():
    """framework-res.apk here is API 29; core and material name android:lStar (API 31): a tiny "android"
    package gives that attribute its platform id, linked before framework-res.apk."""
    d = os.path.join(T, 'android-lstar')
    os.makedirs(os.path.join(d, 'res', 'values'), exist_ok=True)
    open(os.path.join(d, 'AndroidManifest.xml'), 'w').write('<manifest package="android"/>\n')
    open(os.path.join(d, 'res', 'values', 'attrs.xml'), 'w').write(
        '<resources><attr name="lStar" format="float"/>'
        '<public type="attr" name="lStar" id="0x01010647"/></resources>\n')
    apk = d + '.apk'
    subprocess.run(['aapt', 'package', '-f', '-x', '-M', os.path.join(d, 'AndroidManifest.xml'),
                    '-S', os.path.join(d, 'res'), '-F', apk], check=True)
    return apk


def main():
    tools = sorted(glob.glob(os.path.join(T, 'tools', '*.jar')))
    jetifier_cp = os.pathsep.join(j for j in tools if 'parcelize' not in j)
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    res_dirs, packages = [], []
    for aar in sorted(glob.glob(os.path.join(T, 'aars', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(T, 'aar', name)
        unpack(aar, dest)
        if uses_support_library(os.path.join(dest, 'classes.jar')):
            jetified = dest + '-androidx.aar'
            subprocess.run(['java', '-cp', jetifier_cp, 'build/Jetify.java', aar, jetified], check=True)
            unpack(jetified, dest)
        out = os.path.join(T, 'test-classes' if name.startswith('monitor-') else 'classes')
        for jar in glob.glob(os.path.join(dest, 'classes.jar')) + glob.glob(os.path.join(dest, 'libs', '*.jar')):
            unpack_classes(jar, out)
        r_txt = os.path.join(dest, 'R.txt')
        if os.path.isdir(os.path.join(dest, 'res')) and os.path.exists(r_txt) and os.path.getsize(r_txt):
            fix_res(os.path.join(dest, 'res'))
            res_dirs.append(os.path.join(dest, 'res'))
            manifest = open(os.path.join(dest, 'AndroidManifest.xml'), encoding='utf-8').read()
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', 'src/main/AndroidManifest.xml', '-S', 'src/main/res']
    for r in res_dirs:
        cmd += ['-S', r]
    cmd += ['-A', 'src/main/assets', '-I', lstar_apk(), '-I', FRAMEWORK, '-J', GEN,
            # With --custom-package set to a library package, no R.java is written for the app: its own is given.
            '--custom-package', packages[0], '--extra-packages', ':'.join(packages[1:] + ['com.base']),
            '-F', os.path.join(T, 'resources.ap_')]
    subprocess.run(cmd, check=True)
    config = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.abspath('src/main/AndroidManifest.xml'))
        f.write('android_resource_apk=%s\n' % os.path.abspath(os.path.join(T, 'resources.ap_')))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


if __name__ == '__main__':
    main()
